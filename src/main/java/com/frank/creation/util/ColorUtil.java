package com.frank.creation.util;

import androidx.annotation.ColorInt;

public class ColorUtil {
    /**
     * convert color to html string
     */
    public static String color2str(@ColorInt int color) {
        // The masks put all four bytes back, so the hex is ARGB without leading zeros. For
        // example, 0xFFFF0000 becomes "#ffff0000" and 0x0000FF00 becomes "#ff00".
        String result = "#" +
                Integer.toHexString(color & 0x000000FF | color & 0x0000FF00 | color & 0x00FF0000 | color & 0xFF000000);
        return result;
    }
}
