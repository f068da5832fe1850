package com.renviren.widget.pager;

/** Settings shared by the paged grid: the fling speed (px/s) that turns a page, and logging. */
public class PagerConfig {
    private static int flingThreshold = 1000;
    private static boolean showLog;

    public static int getFlingThreshold() {
        return flingThreshold;
    }

    public static void setFlingThreshold(int threshold) {
        flingThreshold = threshold;
    }

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}
