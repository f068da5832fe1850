package lib.statusbar.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Makes the status bar see-through or light, and gives title bars room under it. */
public final class StatusBarHelper {
    private static final Set<View> FITTED_TITLE_VIEWS =
            Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private StatusBarHelper() {
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Content is laid out under a transparent status bar. */
    public static void setTranslucent(Activity activity) {
        setTranslucent(activity, 0, null);
    }

    /** As setTranslucent(activity); the view (a title bar) gets a top padding of the bar's height. */
    public static void setTranslucent(Activity activity, View titleView) {
        setTranslucent(activity, 0, titleView);
    }

    /** alpha (0-255) darkens the bar with black. */
    public static void setTranslucent(Activity activity, int alpha, View titleView) {
        if (activity == null) return;
        Window w = activity.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = w.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.setStatusBarColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
        if (titleView != null) fitTitleBar(activity, titleView);
    }

    /** Brings the status bar back (after a full-screen hide), see-through over the content. */
    public static void apply(Activity activity, View titleView) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
        setTranslucent(activity, 0, titleView);
    }

    public static void setTransparent(Activity activity) {
        setTranslucent(activity);
    }

    /** Dark status bar icons, for light title bars. */
    public static void setLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightStatusBar(Activity activity) {
        setLightMode(activity);
    }

    public static void setStatusBarMode(Activity activity) {
        setLightMode(activity);
    }

    /** A see-through bar with dark icons. */
    public static void setup(Activity activity) {
        setTranslucent(activity);
        setLightMode(activity);
    }

    public static void init(Activity activity) {
        setup(activity);
    }

    public static void setupStatusBar(Activity activity) {
        setup(activity);
    }

    public static void init(Activity activity, View titleView) {
        fitTitleBar(activity, titleView);
    }

    public static void setStatusBarColor(Activity activity, int color, View titleView) {
        if (activity == null) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
        if (titleView != null) fitTitleBar(activity, titleView);
    }

    /** statusBarView stands in for the status bar: it is given the bar's height. */
    public static void fit(Activity activity, View statusBarView) {
        if (activity == null || statusBarView == null) return;
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        int h = getStatusBarHeight(activity);
        if (lp == null) lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        lp.height = h;
        statusBarView.setLayoutParams(lp);
    }

    public static void fitStatusBar(Activity activity, View statusBarView) {
        fit(activity, statusBarView);
    }

    /** The title bar is padded down by the bar's height . */
    public static void fitTitleBar(Activity activity, View titleView) {
        if (activity == null || titleView == null) return;
        if (!FITTED_TITLE_VIEWS.add(titleView)) return;
        int h = getStatusBarHeight(activity);
        titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + h,
                titleView.getPaddingRight(), titleView.getPaddingBottom());
        ViewGroup.LayoutParams lp = titleView.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += h;
            titleView.setLayoutParams(lp);
        }
    }

    public static void addStatusBarPadding(Activity activity, View titleView) {
        fitTitleBar(activity, titleView);
    }
}
