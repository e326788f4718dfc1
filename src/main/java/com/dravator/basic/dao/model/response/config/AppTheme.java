/*
 * Gson model of the app theme, with read-only getters and nested style sections. It is Parcelable
 * by writing itself as one JSON string and reading that string back with Gson in CREATOR. This way
 * every field, nested ones included, crosses a parcel without per-field code, and a new field
 * needs no parcel changes.
 */
package com.dravator.basic.dao.model.response.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.basic.dao.model.response.main.PersonalCenterConfig;

import java.util.List;

import json.JsonUtils;

/**
 * The app's theme, as the server or apptpl.json gives it.
 */
public class AppTheme implements Parcelable {
    private List<String> attrList;
    private String version;
    /**
     * Like every int field here, it stays 0 when the JSON omits it, so 0 can't be told from an
     * explicit 0.
     */
    private int isOpenGuide;
    private int imageRadian;
    /**
     * Object and list fields stay null when absent from the JSON, so callers must check the
     * getters for null.
     */
    private PersonalCenterConfig personalCenterConfig;
    private Style style;
    private String baseUrl;
    private String siteId;
    private int carouselType;
    private List<String> guidePageImg;

    /**
     * Reads exactly one string, matching the single writeString in writeToParcel. Changing one
     * side without the other breaks unparcelling.
     */
    public static final Creator<AppTheme> CREATOR = new Creator<AppTheme>() {
        @Override
        public AppTheme createFromParcel(Parcel source) {
            // A null string read from the parcel makes Gson return null rather than an empty
            // theme.
            return JsonUtils.fromJson(source.readString(), AppTheme.class);
        }

        @Override
        public AppTheme[] newArray(int size) {
            return new AppTheme[size];
        }
    };

    public List<String> getAttrList() {
        return attrList;
    }

    public String getVersion() {
        return version;
    }

    public int getIsOpenGuide() {
        return isOpenGuide;
    }

    public int getImageRadian() {
        return imageRadian;
    }

    public PersonalCenterConfig getPersonalCenterConfig() {
        return personalCenterConfig;
    }

    public Style getStyle() {
        return style;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getCarouselType() {
        return carouselType;
    }

    public List<String> getGuidePageImg() {
        return guidePageImg;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    /**
     * The nested style types are plain Gson models, so the whole theme travels as its JSON.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtils.toJson(this));
    }

    /**
     * Groups the four style sections. Each section is null when its key is missing, so a chain
     * like getStyle().getThemeColor() needs a null check at every step.
     */
    public static class Style {
        private Rft rft;
        private NewsList newsList;
        private TopNav topNav;
        private ThemeColor themeColor;

        public Rft getRft() {
            return rft;
        }

        public NewsList getNewsList() {
            return newsList;
        }

        public TopNav getTopNav() {
            return topNav;
        }

        public ThemeColor getThemeColor() {
            return themeColor;
        }
    }

    public static class Rft {
        private String detailVoicePlay;

        public String getDetailVoicePlay() {
            return detailVoicePlay;
        }
    }

    public static class NewsList {
        private String esMatchFont;

        public String getEsMatchFont() {
            return esMatchFont;
        }
    }

    public static class TopNav {
        private String searchFontColor;

        public String getSearchFontColor() {
            return searchFontColor;
        }
    }

    /**
     * code is kept as the text sent; it isn't turned into a colour in this class.
     */
    public static class ThemeColor {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
