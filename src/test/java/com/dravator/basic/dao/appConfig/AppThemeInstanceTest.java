/*
 * Tests for AppThemeInstance run under Robolectric against the real shared preferences file. setUp
 * stores app version code 1 before each test. The helpers write a pending or last theme JSON, and
 * each new AppThemeInstance then reads these preferences in its constructor. The tests cover:
 * which stored theme wins and how the preferences are rewritten; how the style code maps to theme
 * type and colours; how display modes persist and follow a time window; site and market settings;
 * and a Parcel round trip.
 */
package com.dravator.basic.dao.appConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Parcel;

import com.dravator.basic.dao.model.response.main.AppStyleData;
import com.dravator.basic.dao.model.response.main.ChannelJson;
import com.dravator.basic.dao.model.response.main.ExpandInfoResponse;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;

import java.util.Collections;

import json.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.FeatureSwitch;
import util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class AppThemeInstanceTest {
    /**
     * Expected ARGB theme colours: blue for the two blue theme types, red for the two red types
     * and for unknown codes.
     */
    private static final int BLUE = 0xFF1565C0;
    private static final int RED = 0xFFD32F2F;

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(SharedPrefs.NAME, Context.MODE_PRIVATE);
        // Version code 1 matches what the constructor expects, so stored themes survive. Setting
        // it to another value makes the constructor discard them.
        prefs.edit().putInt("app_version_code", 1).commit();
    }

    /**
     * Builds theme JSON with fixed version "2" and siteId "9". attrList is inserted raw, so
     * callers pass "null", "[]" or a JSON array literal. esMatchFont is empty, so the topNav
     * search colour applies.
     */
    private static String theme(String code, String attrList) {
        return "{\"version\":\"2\",\"siteId\":\"9\",\"attrList\":" + attrList + ",\"style\":{\"themeColor\":{\"code\":\""
                + code + "\"},\"topNav\":{\"searchFontColor\":\"#222222\"},\"newsList\":{\"esMatchFont\":\"\"}}}";
    }

    /**
     * Stores the JSON as the last applied theme, then builds a fresh instance. With no pending
     * theme stored, the constructor takes this one.
     */
    private AppThemeInstance withLastTheme(String json) {
        prefs.edit().putString(AppThemeInstance.APP_THEME_LAST, json).commit();
        return new AppThemeInstance();
    }

    private static <T> T parse(String json, Class<T> type) {
        return JsonUtils.fromJson(json, type);
    }

    @Test
    public void pendingThemeWithoutIconsIsTakenAndKept() {
        String pending = theme("redcolor", "[]");
        prefs.edit().putString(AppThemeInstance.APP_THEME, pending).commit();

        // A pending theme whose attrList is empty is applied at once. The pending key is cleared
        // to "" and its JSON is moved to the last-theme key.
        AppThemeInstance instance = new AppThemeInstance();

        assertEquals(AppThemeInstance.RED, instance.getThemeType());
        assertTrue(instance.isHasUpdated());
        assertEquals("", prefs.getString(AppThemeInstance.APP_THEME, null));
        assertEquals(pending, prefs.getString(AppThemeInstance.APP_THEME_LAST, null));
    }

    @Test
    public void themeFallsBackFromPendingToLastToBundled() {
        // This pending theme lists an icon URL, so it is not applied. The stored last theme
        // (red-white) is used instead.
        prefs.edit().putString(AppThemeInstance.APP_THEME, theme("redcolor", "[\"https://cdn/a.png\"]")).commit();
        AppThemeInstance last = withLastTheme(theme("redwhitecolor", "null"));
        assertEquals(AppThemeInstance.RED_WHITE, last.getThemeType());
        assertTrue(last.isHasUpdated());

        // A stored version code of 0 no longer matches. The constructor clears both theme keys,
        // falls back to the bundled blue theme and writes version code 1 back.
        prefs.edit().putInt("app_version_code", 0).commit();
        AppThemeInstance bundled = new AppThemeInstance();
        assertEquals(AppThemeInstance.BLUE, bundled.getThemeType());
        assertFalse(bundled.isHasUpdated());
        assertEquals("", prefs.getString(AppThemeInstance.APP_THEME, null));
        assertEquals("", prefs.getString(AppThemeInstance.APP_THEME_LAST, null));
        assertEquals(1, prefs.getInt("app_version_code", 0));
    }

    @Test
    public void themeColours() {
        // Each row holds: style code, expected theme type, expected theme colour, expected title
        // text colour. An unknown code such as "other" is treated as plain red.
        Object[][] cases = {
                {"bluecolor", AppThemeInstance.BLUE, BLUE, Color.WHITE},
                {"redcolor", AppThemeInstance.RED, RED, Color.WHITE},
                {"bluewhitecolor", AppThemeInstance.BLUE_WHITE, BLUE, BLUE},
                {"redwhitecolor", AppThemeInstance.RED_WHITE, RED, RED},
                {"other", AppThemeInstance.RED, RED, Color.WHITE}};
        for (Object[] c : cases) {
            AppThemeInstance instance = withLastTheme(theme((String) c[0], "null"));
            int type = (int) c[1];
            assertEquals(type, instance.getThemeType());
            // White variants are the types numbered from BLUE_WHITE upward. Their title text uses
            // the theme colour instead of white, and the index is 0 for blue and 1 for red.
            assertEquals(type >= AppThemeInstance.BLUE_WHITE, instance.isWhiteTheme());
            assertEquals(c[2].equals(BLUE), instance.isBlueTheme());
            assertEquals(c[2].equals(BLUE) ? 0 : 1, instance.getThemeIndex());
            assertEquals(c[2], instance.getThemeColor());
            assertEquals(c[3], instance.getTitleTextColor());
        }

        AppThemeInstance blue = withLastTheme(theme("bluecolor", "null"));
        assertEquals("#1565c0", blue.getColorHex());
        assertEquals(BLUE, blue.getThemeColorValue());
        // White themes report 0 as their colour value, while plain themes report the ARGB colour.
        assertEquals(0, withLastTheme(theme("bluewhitecolor", "null")).getThemeColorValue());
        assertEquals("#222222", blue.getSearchFontColor());
        // A non-empty newsList esMatchFont overrides topNav searchFontColor as the search font
        // colour.
        assertEquals("#333333", withLastTheme(theme("bluecolor", "null")
                .replace("\"esMatchFont\":\"\"", "\"esMatchFont\":\"#333333\"")).getSearchFontColor());

        // The home title channel colour is 0 with no app style. It is also 0 when
        // homeTitleChannelBackground does not parse as a colour; "#00FF00" gives Color.GREEN.
        assertEquals(0, blue.getHomeTitleChannelColor());
        blue.setAppStyle(parse("{\"homeTitleChannelBackground\":\"#00FF00\"}", AppStyleData.class));
        assertEquals(Color.GREEN, blue.getHomeTitleChannelColor());
        blue.setAppStyle(parse("{\"homeTitleChannelBackground\":\"green-ish\"}", AppStyleData.class));
        assertEquals(0, blue.getHomeTitleChannelColor());
    }

    /**
     * Builds an ExpandInfoResponse from the four fields that resolveMode reads; the times are
     * epoch milliseconds.
     */
    private static ExpandInfoResponse mode(int isExpire, int darkMode, long start, long end) {
        return parse("{\"isExpire\":" + isExpire + ",\"darkMode\":" + darkMode + ",\"startTime\":" + start
                + ",\"endTime\":" + end + "}", ExpandInfoResponse.class);
    }

    @Test
    public void displayModeFollowsSavedInfoAndTimeWindow() {
        AppThemeInstance instance = new AppThemeInstance();
        assertEquals(0, instance.getCurrentMode());

        instance.saveModeInfo(mode(0, AppThemeInstance.SOLEMN_MODE, 0, 0));
        assertTrue(instance.isSolemnMode());
        // saveModeInfo persists the mode, so a newly built instance sees it too.
        assertTrue(new AppThemeInstance().isSolemnOrFestiveMode());
        instance.saveModeInfo(mode(0, AppThemeInstance.FESTIVE_MODE, 0, 0));
        assertTrue(instance.isFestiveMode());
        instance.saveModeInfo(mode(0, AppThemeInstance.SOLEMN_HOME_MODE, 0, 0));
        assertTrue(instance.isSolemnHomeMode());
        // The solemn-home mode counts as neither solemn nor festive.
        assertFalse(instance.isSolemnOrFestiveMode());

        long now = System.currentTimeMillis();
        // With isExpire 1, darkMode is returned only while now lies between startTime and endTime.
        // Windows wholly in the future or the past give 0, and isExpire 2 gives 0 whatever the
        // times.
        assertEquals(2, instance.resolveMode(mode(1, 2, now - 60_000, now + 60_000)));
        assertEquals(0, instance.resolveMode(mode(1, 2, now + 60_000, now + 120_000)));
        assertEquals(0, instance.resolveMode(mode(1, 2, now - 120_000, now - 60_000)));
        assertEquals(0, instance.resolveMode(mode(2, 2, 0, 0)));
    }

    @Test
    public void siteSettings() {
        AppThemeInstance instance = new AppThemeInstance();
        instance.setPrivacyStatementUrl("https://privacy");
        // The privacy URL is persisted, so a second instance reads it back.
        assertEquals("https://privacy", new AppThemeInstance().getPrivacyStatementUrl());

        instance.setSiteVersion("1.0");
        instance.setOpenMarket(Collections.singletonList("official"));
        // The market check needs three things: site version "1.0", an open-market list holding
        // "official", and andriodStoreCheck set to 1. Changing either the version or the list
        // entry makes it false again.
        assertFalse(instance.isInOpenMarket(app));
        instance.setAndriodStoreCheck(1);
        assertTrue(instance.isInOpenMarket(app));
        instance.setSiteVersion("2.0");
        assertFalse(instance.isInOpenMarket(app));
        instance.setSiteVersion("1.0");
        instance.setOpenMarket(Collections.singletonList("other"));
        assertFalse(instance.isInOpenMarket(app));

        assertFalse(instance.hasSyChannel());
        // hasSyChannel needs both syIsOpen "1" and a non-empty syChannel list.
        instance.setTopNewsInfo(parse("{\"syIsOpen\":\"1\",\"syChannel\":[]}", TopNewsInfo.class));
        assertFalse(instance.hasSyChannel());
        instance.setTopNewsInfo(parse("{\"syIsOpen\":\"0\",\"syChannel\":[{}]}", TopNewsInfo.class));
        assertFalse(instance.hasSyChannel());
        instance.setTopNewsInfo(parse("{\"syIsOpen\":\"1\",\"syChannel\":[{}],"
                + "\"enableSystemSecurityProtection\":1}", TopNewsInfo.class));
        assertTrue(instance.hasSyChannel());

        // The enableSystemSecurityProtection flag in the top-news info is not enough on its own.
        // The manifest meta-data isSecurityProtectionSite must also read "true".
        assertFalse(instance.isSystemSecurityProtectionEnabled());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("isSecurityProtectionSite", "true");
        assertTrue(instance.isSystemSecurityProtectionEnabled());

        // Defaults before any app style is set: live preview style 1, empty comment text, banner
        // hidden.
        assertEquals(1, instance.getLivePreviewStyle());
        assertEquals("", instance.getCmtContent());
        assertFalse(instance.isBannerShown());
        instance.setAppStyle(parse("{\"livePreviewStyle\":2,\"cmtContent\":\"Say\",\"bannerShowStyle\":1,"
                + "\"homeTitleChannelStyle\":5}", AppStyleData.class));
        assertEquals(2, instance.getLivePreviewStyle());
        assertEquals("Say", instance.getCmtContent());
        assertTrue(instance.isBannerShown());
        assertEquals(5, instance.getHomeTitleChannelStyle());

        // The sid here is 1, the site id of the bundled theme this instance loaded.
        assertEquals("https://config.news-portal.example/html/safeCenter/safeCenter.html?sid=1",
                instance.getSafeCenterUrl());
        assertEquals(1, instance.getObjectStorageType());
        assertFalse(instance.isFeatureEnabled());
        // isFeatureEnabled reads the FeatureSwitch key from the shared preferences on each call,
        // so a later write changes the result.
        prefs.edit().putBoolean(FeatureSwitch.KEY_FEATURE_ENABLED, true).commit();
        assertTrue(instance.isFeatureEnabled());
    }

    @Test
    public void parcelGivesBackFieldsAndTheme() {
        AppThemeInstance instance = withLastTheme(theme("redwhitecolor", "[\"a\"]"));
        instance.setLogo("logo");
        instance.setHasSiteInfo(true);
        instance.setChannelsJson(Collections.singletonList(new ChannelJson()));
        Parcel parcel = Parcel.obtain();
        instance.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);

        AppThemeInstance back = AppThemeInstance.CREATOR.createFromParcel(parcel);

        assertEquals("logo", back.getLogo());
        assertTrue(back.isHasSiteInfo());
        assertEquals(1, back.getChannelsJson().size());
        assertEquals(AppThemeInstance.RED_WHITE, back.getThemeType());
        assertEquals("9", back.getSiteId());
        // The theme, including its siteId and attrList, survives the round trip, not just the
        // plain fields.
        assertEquals(Collections.singletonList("a"), back.getAppTheme().getAttrList());
    }
}
