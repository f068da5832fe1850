package com.frank.creation.util;

import androidx.annotation.ColorInt;

public class ColorUtil {
    /**
     * convert color to html string
     */
    public static String color2str(@ColorInt int color) {
        // The masks keep the three RGB bytes, and the hex is padded to six digits. For
        // example, 0xFFFF0000 becomes "#ff0000" and 0x0000FF00 becomes "#00ff00".
        String result = "#" +
                String.format("%06x", color & 0x000000FF | color & 0x0000FF00 | color & 0x00FF0000);
        return result;
    }
}
