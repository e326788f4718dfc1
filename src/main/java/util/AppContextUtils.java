/*
 * Gets the application Context through BaseApplication's static instance and reads the installed
 * package's version name.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dravator.basic.common.base.BaseApplication;

public class AppContextUtils {

    /**
     * The running application, null before it starts.
     */
    public static Context getAppContext() {
        // Everything that calls this needs BaseApplication.onCreate to have run first.
        return BaseApplication.instance();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives null instead of throwing.
            return null;
        }
    }
}
