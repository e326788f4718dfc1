/*
 * Stand-in for the app's own obfuscated utilcode helper i_2, which no registry serves: b(int)
 * gives a colour int as "#rrggbb", handed on to the served utilcodex ColorUtils.
 */
package com.blankj.utilcode.util;

public final class i_2 {

    public static String b(int color) {
        return ColorUtils.int2RgbString(color);
    }
}
