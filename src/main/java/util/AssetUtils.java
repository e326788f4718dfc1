/*
 * Reads an entire bundled asset into a string.
 */
package util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtils {

    /**
     * The asset's whole text as UTF-8, null when it can't be read.
     */
    public static String readAssetText(Context context, String name) {
        // try-with-resources closes the stream whether reading succeeds or fails.
        try (InputStream in = context.getAssets().open(name)) {
            // readAllBytes loads the whole asset into memory at once.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
