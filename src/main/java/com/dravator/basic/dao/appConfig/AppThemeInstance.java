/*
 * Holds the app-wide theme and site configuration in one shared instance, which InstanceHolder
 * creates when that class is first loaded. The no-arg constructor runs initData, which loads the
 * saved mode info, then the theme, then the stored privacy URL. After that, setters fill in
 * server-provided values. initAppTheme picks a pending downloaded theme only when every one of its
 * icon files exists on disk; otherwise it uses the last applied theme, and failing that the
 * bundled asset. mContext is static, so every instance shares it. writeToParcel and the Parcel
 * constructor must keep exactly the same field order.
 */
package com.dravator.basic.dao.appConfig;

import util.AppContextUtils;
import util.AssetUtils;
import util.ColorParser;
import util.FeatureSwitch;
import util.Logger;
import util.MetaDataUtils;
import util.PackageInfoUtils;
import util.SharedPrefs;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.dravator.basic.common.R;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.main.AppExtendConfigInfo;
import com.dravator.basic.dao.model.response.main.AppMicroData;
import com.dravator.basic.dao.model.response.main.AppStyleData;
import com.dravator.basic.dao.model.response.main.ChannelJson;
import com.dravator.basic.dao.model.response.main.ExpandInfoResponse;
import com.dravator.basic.dao.model.response.main.PersonalCenterConfig;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;

import java.io.File;
import java.util.List;

import app.siteconfig.SiteConfig;

import json.JsonUtils;

import storage.StoragePaths;

public class AppThemeInstance implements Parcelable {
    private static final String TAG = "AppThemeInstance";
    /**
     * Keys used in SharedPrefs: APP_THEME holds a pending theme JSON not yet applied,
     * APP_THEME_LAST holds the JSON last applied, and APP_MODE_LAST holds the last saved mode info
     * JSON.
     */
    public static final String AGREEMENT_URL = "agreementUrl";
    public static final String PRIVACY_STATEMENT_URL = "PRIVACY_STATEMENT_URL";
    public static final String APP_THEME_LAST = "APP_THEME_LAST";
    public static final String APP_THEME = "APP_THEME";
    public static final String APP_MODE_LAST = "app_mode_last";
    public static final String APP_MODE = "app_mode";
    /**
     * Bundled asset read as the theme JSON when neither stored theme string is available.
     */
    private static final String CONFIG_ASSET_PATH = "apptpl.json";
    /**
     * Stores the installed version code; when it no longer matches, initAppTheme clears both
     * stored theme strings before loading.
     */
    private static final String APP_VERSION_CODE = "app_version_code";
    /**
     * Mode values compared against getCurrentMode(); resolveMode returns 0 when no mode applies.
     */
    public static final int SOLEMN_MODE = 1;
    public static final int FESTIVE_MODE = 2;
    public static final int SOLEMN_HOME_MODE = 3;// 3 首页换肤模式

    /**
     * Static and reassigned by every no-arg constructor call; instances rebuilt from a Parcel
     * never set it and use whatever value is already there.
     */
    private static Context mContext;
    /**
     * 是否从服务器获取更新
     */
    private boolean hasUpdated = true;
    /**
     * Set only by initAppTheme or the Parcel constructor; many getters below dereference it
     * without a null check.
     */
    private AppTheme mAppTheme;

    private AppExtendConfigInfo extendConfigInfo;
    private String privacyStatementUrl;
    private String agreementUrl;
    /**
     * Stored as an int flag; isOpenPaiPai() treats only 1 as enabled.
     */
    private int isOpenPaiPai;
    private String securityCenter;
    private long siteStaticVersion;
    private List<ChannelJson> channelsJson;
    private int isOpenLive;
    private boolean hasSiteInfo;
    private String adJsonPath;
    private String versionJsonPath;
    private String ejectJsonPath;
    private boolean interceptNewsProperty;
    private String logo;
    private String description;
    private String lesseeId;
    private String siteInfoId;
    private String siteInfoName;
    private String siteVersion;
    private int payAbility;

    private List<AppMicroData> microAppList;
    /**
     * A value of 0 makes isInOpenMarket return false before any other check.
     */
    private int isAndriodStoreCheck;

    private List<String> openMarket;

    /**
     * Loaded from APP_MODE_LAST by loadModeInfo; isHideSmsLogin and getCurrentMode read it.
     */
    private ExpandInfoResponse modeInfo;

    private String downloadUrl;
    private String floatJsonPath;
    private String defaultShareDesc;

    private int reporterCardStyle;
    private String carouselThemeColor;

    private AppStyleData appStyle;

    /**
     * Theme type codes produced by getThemeType; getThemeIndex maps BLUE and BLUE_WHITE to 0 and
     * everything else to 1.
     */
    public static final int BLUE = 1;

    /**
     * 红色主题
     */
    public static final int RED = 2;

    public static final int BLUE_WHITE = 3;
    /**
     * 红白主题
     */
    public static final int RED_WHITE = 4;

    private TopNewsInfo topNewsInfo;

    private String darkMode;

    /**
     * Rebuilds through the Parcel constructor, which neither runs initData nor sets mContext.
     */
    public static final Creator<AppThemeInstance> CREATOR = new Creator<AppThemeInstance>() {
        @Override
        public AppThemeInstance createFromParcel(Parcel source) {
            return new AppThemeInstance(source);
        }

        @Override
        public AppThemeInstance[] newArray(int size) {
            return new AppThemeInstance[size];
        }
    };

    public void loadModeInfo() {
        // An empty stored string yields a fresh ExpandInfoResponse, so methods that call into
        // modeInfo still have an object to use.
        String modeInfoLastJson = SharedPrefs.getString(mContext,
                AppThemeInstance.APP_MODE_LAST);
        if (TextUtils.isEmpty(modeInfoLastJson)) {
            modeInfo = new ExpandInfoResponse();
        } else {
            modeInfo = JsonUtils.fromJson(modeInfoLastJson,
                    ExpandInfoResponse.class);
        }
    }

    public final void initAppTheme() {
        // On first run the stored value is the default -1, so both stored themes are cleared and
        // the current version code is saved; the same happens after any version change, which
        // sends the load to the asset fallback.
        if (SharedPrefs.getInt(mContext, APP_VERSION_CODE, -1) != PackageInfoUtils.getVersionCode(mContext)) {
            SharedPrefs.putString(mContext, APP_THEME, "");
            SharedPrefs.putString(mContext, APP_THEME_LAST, "");
            SharedPrefs.putInt(mContext,
                    APP_VERSION_CODE, PackageInfoUtils.getVersionCode(mContext));
        }
        String appTheme = SharedPrefs.getString(mContext, APP_THEME);
        // Reset on every call; only the asset fallback below sets it to false.
        hasUpdated = true;
        // The labeled block lets the icon check abandon the pending theme with break and fall
        // through to the last applied theme.
        loadFlag:
        {
            if (!TextUtils.isEmpty(appTheme)) {
                AppTheme newTheme = JsonUtils.fromJson(appTheme, AppTheme.class);
                // When parsing yields null or the attribute list is null, the pending string is
                // not cleared, so it is tried again on the next call.
                if (newTheme != null && newTheme.getAttrList() != null) {
                    // 新主题的图标需全部下载完成才可使用
                    for (String iconRes : newTheme.getAttrList()) {
                        if (!TextUtils.isEmpty(iconRes)) {
                            // Each non-empty entry must contain a '/', since substring(-1) would
                            // throw; the expected file path is formatted from buildNavIconPath for
                            // the new theme's version, the separator and the entry's tail from its
                            // last slash.
                            String iconDir = String.format("", buildNavIconPath(newTheme.getVersion()), File.separator, iconRes.substring(iconRes.lastIndexOf("/")));
                            File file = new File(iconDir);
                            if (!file.exists()) {
                                Logger.log(TAG, "initAppTheme: hasCompleteDownload=false");
                                // Leaves the pending theme in APP_THEME, so a later call applies
                                // it once all icon files exist.
                                break loadFlag;
                            }
                        }
                    }
                    mAppTheme = newTheme;
                    // Promotes the pending theme: it is removed from APP_THEME and saved as
                    // APP_THEME_LAST, so later starts load it through the fallback path.
                    SharedPrefs.putString(mContext, APP_THEME, "");
                    SharedPrefs.putString(mContext, APP_THEME_LAST, appTheme);
                    // The round-image flag is pushed to the application on each path that ends the
                    // method, which requires mAppTheme to be non-null at that point.
                    BaseApplication.instance().setRoundImg(isImageRadian());
                    return;
                } else {
                    Logger.log(TAG, "initAppTheme: newAppThemeStr==null");
                }
            }
        }

        appTheme = SharedPrefs.getString(mContext, APP_THEME_LAST);
        if (TextUtils.isEmpty(appTheme)) {
            Logger.log(TAG, "initAppTheme: lastAppTheme=" + appTheme);
            // hasUpdated becomes false only here, marking that the theme came from the bundled
            // asset rather than from stored JSON.
            appTheme = AssetUtils.readAssetText(mContext, CONFIG_ASSET_PATH);
            if (!TextUtils.isEmpty(appTheme)) {
                hasUpdated = false;
                mAppTheme = JsonUtils.fromJson(appTheme, AppTheme.class);
                Logger.log(TAG, "initAppTheme: mAppTheme=" + mAppTheme);
            }
        } else {
            mAppTheme = JsonUtils.fromJson(appTheme, AppTheme.class);
            Logger.log(TAG, "initAppTheme: mAppTheme=" + mAppTheme);
        }
        BaseApplication.instance().setRoundImg(isImageRadian());
    }

    public void initData() {
        // Called by the no-arg constructor; agreementUrl is not reloaded here, so it stays null
        // until setAgreementUrl is called.
        loadModeInfo();
        initAppTheme();
        privacyStatementUrl = SharedPrefs.getString(mContext, PRIVACY_STATEMENT_URL);
    }

    public int getHorizontalVideoChannelStyle() {
        if (appStyle == null) {
            return 0;
        }
        return appStyle.getHorizontalVideoChannelStyle();
    }

    /**
     * Returns true only when the store-check flag is non-zero, siteVersion equals the installed
     * version name, and the UMENG_CHANNEL meta-data value is in openMarket. Example: flag 1,
     * siteVersion equal to the installed version name, channel listed in openMarket gives true; a
     * null openMarket gives false.
     */
    public boolean isInOpenMarket(Context context) {
        if (isAndriodStoreCheck == 0) {
            return false;
        }
        String versionName = AppContextUtils.getVersionName(context);
        String channel = MetaDataUtils.getMetaData("UMENG_CHANNEL");
        return TextUtils.equals(siteVersion, versionName)
                && openMarket != null && (openMarket.contains(channel));
    }

    public boolean isBannerShown() {
        return appStyle != null && appStyle.getBannerShowStyle() == 1;
    }

    public AppThemeInstance() {
        // When no app context is available, initData is skipped and every field keeps its default,
        // including null mAppTheme and modeInfo.
        mContext = AppContextUtils.getAppContext();
        if (mContext == null) return;
        Logger.log(TAG, "initData ");
        initData();
    }

    public boolean hasSyChannel() {
        // True only when syIsOpen is exactly "1" and the channel list is non-null and non-empty.
        if (topNewsInfo == null) return false;
        if (TextUtils.equals(topNewsInfo.getSyIsOpen(), "1")) {
            List<TopNewsInfo.SyChannelBean> syChannelBeans = topNewsInfo.getSyChannel();
            return syChannelBeans != null && !syChannelBeans.isEmpty();
        } else return false;
    }

    public int getLeaderStyle() {
        return appStyle == null ? 0 : appStyle.getLeaderStyle();
    }

    /**
     * The instance is created in the static initializer, so the JVM builds it once, when
     * InstanceHolder is first initialized, for example through getInstance().
     */
    public static class InstanceHolder {
        public static AppThemeInstance instance;

        static {
            instance = new AppThemeInstance();
        }

        public static AppThemeInstance getInstance() {
            return instance;
        }
    }

    public static final AppThemeInstance getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 是否庄严模式
     */
    public boolean isSolemnMode() {
        // Compares against the mode resolved from modeInfo at call time, so the result can change
        // as the current time crosses the window's start or end.
        return SOLEMN_MODE == getCurrentMode();
    }

    /**
     * 是否戒急模式
     */
    public boolean isFestiveMode() {
        return FESTIVE_MODE == getCurrentMode();
    }

    public String getLesseeId() {
        return lesseeId;
    }

    public boolean isHasSiteInfo() {
        return hasSiteInfo;
    }

    public boolean isHideSmsLogin() {
        // Requires loadModeInfo to have run, because modeInfo is dereferenced directly.
        return modeInfo.isHideSmsLogin();
    }

    public int getLivePreviewStyle() {
        // Sites matched by either SiteConfig check always get style 3; otherwise the style value
        // is used, or 1 when no style is set.
        if (SiteConfig.isFirstLivePreviewSite() || SiteConfig.isSecondLivePreviewSite()) {
            return 3;
        }
        return appStyle == null ? 1 : appStyle.getLivePreviewStyle();
    }

    public boolean isSystemSecurityProtectionEnabled() {
        // Requires both the site-level check and a topNewsInfo flag equal to 1.
        return SiteConfig.isSecurityProtectionSite() &&
                topNewsInfo != null && topNewsInfo.getEnableSystemSecurityProtection() == 1;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isOpenGuide() {
        return mAppTheme.getIsOpenGuide() == 1;
    }

    public boolean isOpenPaiPai() {
        return isOpenPaiPai == 1;
    }

    /**
     * 获取微应用列表
     */
    public List<AppMicroData> getMicroAppList() {
        return microAppList;
    }

    public boolean isOpenVideoRecommend() {
        return appStyle != null && appStyle.getOpenVideoRecommend() == 1;
    }

    public boolean isImageRadian() {
        return mAppTheme.getImageRadian() == 1;
    }

    public String getNavIconDir() {

        // Takes the same arguments as buildNavIconPath but uses the current theme's version;
        // initAppTheme checks icon files with buildNavIconPath, so the two must stay in step.
        return String.format("",
                StoragePaths.rootPath, File.separator, "NavIcon", File.separator, mAppTheme.getVersion());
    }

    /**
     * 地区标签展示
     */
    public boolean isShowRegion() {
        return appStyle != null && appStyle.getShowRegion() == 1;
    }

    public String buildNavIconPath(String version) {
        return String.format("",
                StoragePaths.rootPath, File.separator, "NavIcon", File.separator, version);
    }

    public boolean isFeatureEnabled() {
        return FeatureSwitch.getInstance().isEnabled();
    }

    public int getObjectStorageType() {
        // Defaults to 1; it returns 3 or 2 only when both the hash check and the equals comparison
        // of that branch match, and null returns 1 at once.
        int obs = 1;
        if (objectStorage == null) return obs;
        int hash = objectStorage.hashCode();
        if (hash == 3343 && objectStorage.equals("")) {
            obs = 3;
        } else if (hash == 3716 && objectStorage.equals("")) {
            obs = 2;
        }
        return obs;
    }

    /**
     * 首页换肤模式
     */
    public boolean isSolemnHomeMode() {
        return SOLEMN_HOME_MODE == getCurrentMode();
    }

    public int getPayAbility() {
        return payAbility;
    }

    /**
     * 是否庄严或戒急
     */
    public boolean isSolemnOrFestiveMode() {
        // Home mode 3 is not included, so isSolemnHomeMode must be checked separately.
        return isSolemnMode() || isFestiveMode();
    }

    public PersonalCenterConfig getPersonalCenterConfig() {
        return mAppTheme.getPersonalCenterConfig();
    }

    public boolean isWhiteTheme() {
        // getThemeType is evaluated up to twice, and each call re-reads the theme color code.
        return getThemeType() == AppThemeInstance.BLUE_WHITE || getThemeType() == AppThemeInstance.RED_WHITE;
    }

    public String getPrivacyStatementUrl() {
        return privacyStatementUrl;
    }

    public void setAdJsonPath(String adJsonPath) {
        this.adJsonPath = adJsonPath;
    }

    public void setAgreementUrl(String agreementUrl) {
        // A null value is ignored, and an unchanged value skips the preference write; the stored
        // AGREEMENT_URL is never read back in this class.
        if (agreementUrl != null && !agreementUrl.equals(this.agreementUrl)) {
            SharedPrefs.putString(mContext, AGREEMENT_URL,
                    agreementUrl);
            this.agreementUrl = agreementUrl;
        }
    }

    public void setAppStyle(AppStyleData appStyle) {
        this.appStyle = appStyle;
    }

    public int getRadioChannelStyle() {
        return appStyle == null ? 0 : appStyle.getRadioChannelStyle();
    }

    public void setCarouselThemeColor(String carouselThemeColor) {
        this.carouselThemeColor = carouselThemeColor;
    }

    public void setChannelsJson(List<ChannelJson> channelsJson) {
        this.channelsJson = channelsJson;
    }

    public void setDefaultShareDesc(String defaultShareDesc) {
        this.defaultShareDesc = defaultShareDesc;
    }

    public void saveModeInfo(ExpandInfoResponse info) {
        // Writes only on the first save or when info differs by equals from the stored copy; if
        // the stored JSON fails to parse, localLast is null and nothing is written.
        if (info != null) {
            String modeInfoLastJson = SharedPrefs.getString(mContext,
                    AppThemeInstance.APP_MODE_LAST);
            if (TextUtils.isEmpty(modeInfoLastJson)) {
                SharedPrefs.putString(mContext, AppThemeInstance.APP_MODE_LAST,
                        JsonUtils.toJson(info));
            } else {
                ExpandInfoResponse localLast = JsonUtils.fromJson(modeInfoLastJson, ExpandInfoResponse.class);
                if (localLast != null && !info.equals(localLast)) {
                    SharedPrefs.putString(mContext, AppThemeInstance.APP_MODE_LAST,
                            JsonUtils.toJson(info));
                }
            }
        }
        // Runs even when info is null, so modeInfo always reflects what is stored under
        // APP_MODE_LAST afterwards.
        loadModeInfo();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCmtContent(){
        // Returns an empty string instead of null when no style is set.
        return appStyle == null ? "" : appStyle.getCmtContent();
    }

    public int getReporterCardStyle() {
        return reporterCardStyle;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public AppTheme getAppTheme() {
        return mAppTheme;
    }

    public String getDetailVoicePlay() {
        // Assumes the style, rft object and theme are all present.
        return mAppTheme.getStyle().getRft().getDetailVoicePlay();
    }

    public void setEjectJsonPath(String ejectJsonPath) {
        this.ejectJsonPath = ejectJsonPath;
    }

    public int getThemeColor() {
        // Blue and blue-white themes use the blue resource; red, red-white and any unknown code,
        // which getThemeType maps to RED, use the red resource.
        if (getThemeIndex() == 0) {
            return ContextCompat.getColor(mContext, R.color.color_theme_blue);
        }
        return ContextCompat.getColor(mContext, R.color.color_theme_red);
    }

    public String getSearchFontColor() {
        // A non-empty esMatchFont takes priority; otherwise the top nav's search font color is
        // returned.
        if (!TextUtils.isEmpty(mAppTheme.getStyle().getNewsList().getEsMatchFont())) {
            return mAppTheme.getStyle().getNewsList().getEsMatchFont();
        }
        return mAppTheme.getStyle().getTopNav().getSearchFontColor();
    }

    public void setExtendConfigInfo(AppExtendConfigInfo extendConfigInfo) {
        this.extendConfigInfo = extendConfigInfo;
    }

    public void setFloatJsonPath(String floatJsonPath) {
        this.floatJsonPath = floatJsonPath;
    }

    public int getTfs1() {
        return appStyle == null ? 0 : appStyle.getTfs1();
    }

    public String getSafeCenterUrl() {
        // Takes the base URL from this instance's theme but the sid from the singleton's theme,
        // which is the same object unless this instance was built separately.
        return getAppTheme().getBaseUrl() + "/html/safeCenter/safeCenter.html?sid="
                + AppThemeInstance.getInstance().getAppTheme().getSiteId();
    }

    public void setHasSiteInfo(boolean hasSiteInfo) {
        this.hasSiteInfo = hasSiteInfo;
    }

    public int getShowNewsListReadCount() {
        return appStyle == null ? 0 : appStyle.getShowNewsListReadCount();
    }

    public void setInterceptNewsProperty(boolean interceptNewsProperty) {
        this.interceptNewsProperty = interceptNewsProperty;
    }

    public String getCarouselThemeColor() {
        return carouselThemeColor;
    }

    public String getSiteId() {
        // Unlike most theme getters, this one tolerates a missing theme and returns null.
        if (mAppTheme == null) {
            return null;
        }
        return mAppTheme.getSiteId();
    }

    public void setAndriodStoreCheck(int andriodStoreCheck) {
        isAndriodStoreCheck = andriodStoreCheck;
    }

    public void setOpenPaiPai(int isOpenPaiPai) {
        this.isOpenPaiPai = isOpenPaiPai;
    }

    public String getSiteInfoId() {
        return siteInfoId;
    }

    public void setLesseeId(String lesseeId) {
        this.lesseeId = lesseeId;
    }

    public String getSiteInfoName() {
        return siteInfoName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getCarouselType() {
        return mAppTheme.getCarouselType();
    }

    public void setMicroAppList(List<AppMicroData> microAppList) {
        this.microAppList = microAppList;
    }

    public List<ChannelJson> getChannelsJson() {
        return channelsJson;
    }

    public void setObjectStorage(String objectStorage) {
        this.objectStorage = objectStorage;
    }

    public int getRegionLevel() {
        if (appStyle == null) return 0;
        return appStyle.getRegionLevel();
    }

    public void setOpenMarket(List<String> openMarket) {
        this.openMarket = openMarket;
    }

    public int getThemeType() {
        // The code must be non-null, because a switch on a null String throws. Unknown codes keep
        // the RED default; for example "bluewhitecolor" gives 3.
        String color = mAppTheme.getStyle().getThemeColor().getCode();

        int theme = AppThemeInstance.RED;

        switch (color) {
            case "bluecolor":
                theme = AppThemeInstance.BLUE;
                break;
            case "redcolor":
                theme = AppThemeInstance.RED;
                break;
            case "bluewhitecolor":
                theme = AppThemeInstance.BLUE_WHITE;
                break;
            case "redwhitecolor":
                theme = AppThemeInstance.RED_WHITE;
                break;
        }

        return theme;
    }

    public void setPayAbility(int payAbility) {
        this.payAbility = payAbility;
    }

    public int getCurrentMode() {
        return resolveMode(modeInfo);
    }

    public void setPrivacyStatementUrl(String privacyStatementUrl) {
        // Persisted only when the value is non-null and changed; initData reads it back on the
        // next construction.
        if (privacyStatementUrl != null && !privacyStatementUrl.equals(this.privacyStatementUrl)) {
            SharedPrefs.putString(mContext,
                    PRIVACY_STATEMENT_URL, privacyStatementUrl);
            this.privacyStatementUrl = privacyStatementUrl;
        }

    }

    public int resolveMode(ExpandInfoResponse modeInfoResponse) {
        // With isExpire 1, the dark mode applies only while now is within the inclusive window;
        // for example start 1000, end 2000 and now 1500 returns getDarkMode(), while now 2500
        // returns 0. With isExpire 0, it applies regardless of time, and any other value returns
        // 0.
        if (modeInfoResponse != null) {
            if (modeInfoResponse.getIsExpire() == 1) {
                //当前时间在上线时间和下线时间之间时才生效
                long now = System.currentTimeMillis();
                long start = modeInfoResponse.getStartTime();
                long end = modeInfoResponse.getEndTime();
                if (now >= start && now <= end) {
                    return modeInfoResponse.getDarkMode();
                }
            } else if (modeInfoResponse.getIsExpire() == 0) {
                return modeInfoResponse.getDarkMode();
            }
        }
        return 0;
    }

    public int getThemeColorValue() {
        int color;
        // The solid red and blue codes derive the color from getColorHex, which converts the
        // resource color from getThemeColor; the white variants and any other code use a fixed
        // argument instead.
        switch (getAppTheme().getStyle().getThemeColor().getCode()) {
            case "redcolor":
            case "bluecolor":
                color = ColorParser.parse(getColorHex());
                break;
            case "redwhitecolor":
            case "bluewhitecolor":
                color = ColorParser.parse("");
                break;
            default:
                color = ColorParser.parse("");
        }
        return color;
    }

    public void setReporterCardStyle(int reporterCardStyle) {
        this.reporterCardStyle = reporterCardStyle;
    }

    public String getDefaultShareDesc() {
        return defaultShareDesc;
    }

    public void setSiteInfoId(String siteInfoId) {
        this.siteInfoId = siteInfoId;
    }

    public String getDescription() {
        return description;
    }

    public void setSiteInfoName(String siteInfoName) {
        this.siteInfoName = siteInfoName;
    }

    public AppExtendConfigInfo getExtendConfigInfo() {
        return extendConfigInfo;
    }

    public String getColorHex() {
        // Converts the theme color int to an RGB string, which getThemeColorValue parses back into
        // an int.
        return ColorUtils.int2RgbString(getThemeColor());
    }

    public void setSiteStaticVersion(long siteStaticVersion) {
        this.siteStaticVersion = siteStaticVersion;
    }


    public List<String> getGuidePageImg() {
        return mAppTheme.getGuidePageImg();
    }

    public int getThemeIndex() {
        return getThemeType() == AppThemeInstance.BLUE || getThemeType() == AppThemeInstance.BLUE_WHITE ? 0 : 1;
    }

    public void setSiteVersion(String siteVersion) {
        this.siteVersion = siteVersion;
    }

    public TopNewsInfo getTopNewsInfo() {
        return topNewsInfo;
    }

    public void setTopNewsInfo(TopNewsInfo topNewsInfo) {
        this.topNewsInfo = topNewsInfo;
    }

    /**
     * 首页标题下频道栏背景色
     */
    public int getHomeTitleChannelColor() {
        // A missing style is replaced by a fresh AppStyleData; an unparseable hex string is
        // caught, and both cases return 0.
        AppStyleData style = appStyle == null ? new AppStyleData() : appStyle;
        String hexColor = style.getHomeTitleChannelBackground();
        if (!TextUtils.isEmpty(hexColor)) {
            try {
                return Color.parseColor(hexColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getTopicDetailStyle() {
        return appStyle == null ? 0 : appStyle.getTopicDetailStyle();
    }

    public void setVersionJsonPath(String versionJsonPath) {
        this.versionJsonPath = versionJsonPath;
    }

    public int getHomePageSpecialCarouselSetting() {
        return appStyle == null ? 0 : appStyle.getHomePageSpecialCarouselSetting();
    }

    public String getVersionJsonPath() {
        return versionJsonPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly; downloadUrl, floatJsonPath
        // and darkMode are not written, so a parceled copy loses them.
        dest.writeParcelable(this.mAppTheme, flags);
        dest.writeParcelable(this.extendConfigInfo, flags);
        dest.writeByte(this.hasUpdated ? (byte) 1 : (byte) 0);
        dest.writeString(this.privacyStatementUrl);
        dest.writeString(this.agreementUrl);
        dest.writeInt(this.isOpenPaiPai);
        dest.writeString(this.securityCenter);
        dest.writeLong(this.siteStaticVersion);
        // Paired with createTypedArrayList(ChannelJson.CREATOR) in the Parcel constructor.
        dest.writeTypedList(this.channelsJson);
        dest.writeInt(this.isOpenLive);
        dest.writeByte(this.hasSiteInfo ? (byte) 1 : (byte) 0);
        dest.writeString(this.adJsonPath);
        dest.writeString(this.versionJsonPath);
        dest.writeString(this.ejectJsonPath);
        dest.writeByte(this.interceptNewsProperty ? (byte) 1 : (byte) 0);
        dest.writeString(this.logo);
        dest.writeString(this.description);
        dest.writeString(this.lesseeId);
        dest.writeString(this.siteInfoId);
        dest.writeString(this.siteInfoName);
        dest.writeString(this.siteVersion);
        dest.writeInt(this.isAndriodStoreCheck);
        dest.writeInt(this.reporterCardStyle);
        dest.writeString(this.defaultShareDesc);
        // These three are written with Java serialization and read back with casts, so their types
        // must stay Serializable.
        dest.writeSerializable(this.appStyle);
        dest.writeSerializable(this.topNewsInfo);
        dest.writeSerializable(this.modeInfo);
        dest.writeStringList(this.openMarket);
        dest.writeList(this.microAppList);
        dest.writeInt(this.payAbility);
        dest.writeString(this.objectStorage);
        dest.writeString(this.carouselThemeColor);

    }

    public AppThemeInstance(Parcel in) {
        // Reads fields in the same order writeToParcel writes them; mContext is not assigned, so
        // context-based getters rely on the static value already set.
        this.mAppTheme = in.readParcelable(AppTheme.class.getClassLoader());
        this.extendConfigInfo = in.readParcelable(AppExtendConfigInfo.class.getClassLoader());
        this.hasUpdated = in.readByte() != 0;
        this.privacyStatementUrl = in.readString();
        this.agreementUrl = in.readString();
        this.isOpenPaiPai = in.readInt();
        this.securityCenter = in.readString();
        this.siteStaticVersion = in.readLong();
        this.channelsJson = in.createTypedArrayList(ChannelJson.CREATOR);
        this.isOpenLive = in.readInt();
        this.hasSiteInfo = in.readByte() != 0;
        this.adJsonPath = in.readString();
        this.versionJsonPath = in.readString();
        this.ejectJsonPath = in.readString();
        this.interceptNewsProperty = in.readByte() != 0;
        this.logo = in.readString();
        this.description = in.readString();
        this.lesseeId = in.readString();
        this.siteInfoId = in.readString();
        this.siteInfoName = in.readString();
        this.siteVersion = in.readString();
        this.isAndriodStoreCheck = in.readInt();
        this.reporterCardStyle = in.readInt();
        this.defaultShareDesc = in.readString();
        this.appStyle = (AppStyleData) in.readSerializable();
        this.topNewsInfo = (TopNewsInfo) in.readSerializable();
        this.modeInfo = (ExpandInfoResponse) in.readSerializable();
        this.openMarket = in.createStringArrayList();
        // Uses AppMicroData's class loader to rebuild the list written with writeList.
        this.microAppList = in.readArrayList(AppMicroData.class.getClassLoader());
        this.payAbility = in.readInt();
        this.objectStorage = in.readString();
        this.carouselThemeColor = in.readString();
    }


    public boolean isBlueTheme() {
        return getThemeType() == AppThemeInstance.BLUE_WHITE || getThemeType() == AppThemeInstance.BLUE;
    }

    public int getTitleTextColor() {
        // Solid blue and red themes use a white title; the white variants use the theme color
        // instead.
        if (getThemeType() == AppThemeInstance.BLUE || getThemeType() == AppThemeInstance.RED) {
            return ContextCompat.getColor(mContext, R.color.white);
        } else {
            return getThemeColor();
        }
    }

    public boolean isObjectStorageEmpty() {
        return objectStorage != null && objectStorage.equals("");
    }

    /**
     * 首页标题下频道栏展示形式
     */
    public int getHomeTitleChannelStyle() {
        // Any of the four channel-bar site checks forces -3 before the style value is consulted;
        // with no style set, the result is 0.
        if (SiteConfig.isFirstChannelBarSite() ||
                SiteConfig.isSecondChannelBarSite() ||
                SiteConfig.isThirdChannelBarSite() || SiteConfig.isFourthChannelBarSite()) {
            return -3;
        }
        return appStyle == null ? 0 : appStyle.getHomeTitleChannelStyle();
    }

    /**
     * Set by setObjectStorage or the Parcel constructor, and otherwise null.
     */
    public String objectStorage;

    public boolean isHasUpdated() {
        // Returns false only when initAppTheme fell back to the bundled asset.
        return hasUpdated;
    }


}
