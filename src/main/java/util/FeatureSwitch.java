/*
 * Singleton exposing one boolean preference, read fresh on every call.
 */
package util;

/**
 * A switch kept in the app's preferences under KEY_FEATURE_ENABLED.
 */
public class FeatureSwitch {
    public static final String KEY_FEATURE_ENABLED = "KEY_FEATURE_ENABLED";

    private static final FeatureSwitch INSTANCE = new FeatureSwitch();

    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        // Off when the key is missing. The application must have started, since the context comes
        // from BaseApplication.
        return SharedPrefs.getBoolean(AppContextUtils.getAppContext(), KEY_FEATURE_ENABLED, false);
    }
}
