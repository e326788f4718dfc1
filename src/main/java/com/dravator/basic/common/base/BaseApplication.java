/*
 * Android Application that stores itself as the static instance the utility classes use as their
 * Context. It then prepares the theme singleton and starts the site-info load. When the load
 * finishes, the theme records whether any site info arrived.
 */
package com.dravator.basic.common.base;

import android.app.Application;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

import app.siteconfig.SiteConfig;

import kotlin.Unit;

/**
 * The app's start: loads the theme, then the site info in the background.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    private boolean roundImg;

    public static BaseApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before anything else, since AppContextUtils, MetaDataUtils, FeatureSwitch
        // and RetrofitManager.resolveBaseUrl all read it and would get null earlier.
        instance = this;
        AppThemeInstance.getInstance();
        SiteConfig.loadSiteInfo(this, result -> {
            // A null result means neither the network nor the cache supplied info. SiteConfigTest
            // shows the callback runs on the main looper.
            AppThemeInstance.getInstance().setHasSiteInfo(result != null);
            return Unit.INSTANCE;
        });
    }

    public boolean isRoundImg() {
        return roundImg;
    }

    public void setRoundImg(boolean roundImg) {
        this.roundImg = roundImg;
    }
}
