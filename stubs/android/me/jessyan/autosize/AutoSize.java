/* Stand-in for AndroidAutoSize (me.jessyan.autosize) AutoSize, written from the app's callers: scales the activity's density to a design width in dp. */
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSize {
    private static float systemDensity, systemScaledDensity;

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        if (systemDensity == 0) {
            systemDensity = system.density;
            systemScaledDensity = system.scaledDensity;
        }
        int side = isBaseOnWidth ? system.widthPixels : system.heightPixels;
        float density = side / sizeInDp;
        float scaledDensity = density * (systemScaledDensity / systemDensity);
        int dpi = (int) (density * 160);
        for (DisplayMetrics dm : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(), activity.getApplication().getResources().getDisplayMetrics()}) {
            dm.density = density;
            dm.scaledDensity = scaledDensity;
            dm.densityDpi = dpi;
        }
    }
}
