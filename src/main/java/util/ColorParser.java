/*
 * Parses colour text leniently, mapping bad input to 0.
 */
package util;

import android.graphics.Color;

public class ColorParser {

    /**
     * Color.parseColor, giving 0 for text it can't parse.
     */
    public static int parse(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
