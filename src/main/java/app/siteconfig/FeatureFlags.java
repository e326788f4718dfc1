/*
 * Gives build-time switches read from the application's manifest meta-data. Each public check
 * passes its own name as the key to isOn, so renaming a method without renaming the manifest entry
 * silently turns that switch off.
 */
package app.siteconfig;

import util.MetaDataUtils;

/**
 * Switches set per build: each reads the application's meta-data named after the method, and is
 * on only when it says "true".
 */
public class FeatureFlags {

    public static boolean isVariantY0() {
        return isOn("isVariantY0");
    }

    public static boolean isVariantM0() {
        return isOn("isVariantM0");
    }

    public static boolean isFirstLivePreviewSite() {
        return isOn("isFirstLivePreviewSite");
    }

    public static boolean isSecondLivePreviewSite() {
        return isOn("isSecondLivePreviewSite");
    }

    public static boolean isSecurityProtectionSite() {
        return isOn("isSecurityProtectionSite");
    }

    public static boolean isFirstChannelBarSite() {
        return isOn("isFirstChannelBarSite");
    }

    public static boolean isSecondChannelBarSite() {
        return isOn("isSecondChannelBarSite");
    }

    public static boolean isThirdChannelBarSite() {
        return isOn("isThirdChannelBarSite");
    }

    public static boolean isFourthChannelBarSite() {
        return isOn("isFourthChannelBarSite");
    }

    /**
     * A missing key or a missing meta-data bundle gives null, which counts as off. The match is
     * case-sensitive, so "True" or "yes" are off. A boolean meta-data value of true becomes the
     * text "true" through MetaDataUtils, so it also counts as on.
     */
    private static boolean isOn(String name) {
        return "true".equals(MetaDataUtils.getMetaData(name));
    }
}
