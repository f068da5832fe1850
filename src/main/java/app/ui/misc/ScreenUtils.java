package app.ui.misc;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Screen size and dp/sp to pixel conversions, from the system display metrics. */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return Math.round(dp2pxFloat(dp));
    }

    public static float dp2pxFloat(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPixelSize(float dp) {
        return dp2px(dp);
    }

    public static int sp(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    public static float getScreenWidth() {
        return metrics().widthPixels;
    }

    public static float getScreenHeight() {
        return metrics().heightPixels;
    }

    public static float screenWidth() {
        return getScreenWidth();
    }

    public static float screenHeight() {
        return getScreenHeight();
    }

    /** Width and height in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics m = context != null ? context.getResources().getDisplayMetrics() : metrics();
        return new int[]{m.widthPixels, m.heightPixels};
    }

    public static float getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        Resources r = Resources.getSystem();
        int id = r.getIdentifier(name, "dimen", "android");
        return id > 0 ? r.getDimensionPixelSize(id) : 0;
    }
}
