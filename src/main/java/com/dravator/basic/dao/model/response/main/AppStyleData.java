/*
 * Serializable Gson model holding integer style codes and two strings, each returned by a plain
 * getter with no logic. No serialVersionUID is declared, so the runtime derives one from the class
 * shape; adding or removing a field changes it and stops older serialized copies from loading.
 */
package com.dravator.basic.dao.model.response.main;

import java.io.Serializable;

/**
 * Per-site display styles.
 */
public class AppStyleData implements Serializable {
    /**
     * The int codes are stored exactly as sent and this class gives none of them a meaning. A key
     * missing from the JSON reads as 0, just like an explicit 0, so callers can't tell absent from
     * zero.
     */
    private int bannerShowStyle;
    private int homePageSpecialCarouselSetting;
    private int homeTitleChannelStyle;
    private int horizontalVideoChannelStyle;
    private int leaderStyle;
    private int livePreviewStyle;
    private int openVideoRecommend;
    private int radioChannelStyle;
    private int regionLevel;
    private int showNewsListReadCount;
    private int showRegion;
    private int tfs1;
    private int topicDetailStyle;
    /**
     * The two string fields are null when the JSON lacks them.
     */
    private String cmtContent;
    /**
     * Kept as raw text; nothing here parses it into a colour or an image.
     */
    private String homeTitleChannelBackground;

    public int getBannerShowStyle() {
        return bannerShowStyle;
    }

    public int getHomePageSpecialCarouselSetting() {
        return homePageSpecialCarouselSetting;
    }

    public int getHomeTitleChannelStyle() {
        return homeTitleChannelStyle;
    }

    public int getHorizontalVideoChannelStyle() {
        return horizontalVideoChannelStyle;
    }

    public int getLeaderStyle() {
        return leaderStyle;
    }

    public int getLivePreviewStyle() {
        return livePreviewStyle;
    }

    public int getOpenVideoRecommend() {
        return openVideoRecommend;
    }

    public int getRadioChannelStyle() {
        return radioChannelStyle;
    }

    public int getRegionLevel() {
        return regionLevel;
    }

    public int getShowNewsListReadCount() {
        return showNewsListReadCount;
    }

    public int getShowRegion() {
        return showRegion;
    }

    public int getTfs1() {
        return tfs1;
    }

    public int getTopicDetailStyle() {
        return topicDetailStyle;
    }

    public String getCmtContent() {
        return cmtContent;
    }

    public String getHomeTitleChannelBackground() {
        return homeTitleChannelBackground;
    }
}
