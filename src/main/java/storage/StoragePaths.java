/*
 * Computes the external-storage root path once, when the class loads. The field isn't final, so
 * reassigning it changes the root for every later reader.
 */
package storage;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    /**
     * The app's storage root on external storage.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "com.dravator.basic.common";
}
