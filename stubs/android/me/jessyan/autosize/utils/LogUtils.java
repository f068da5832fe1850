/* Stand-in for AndroidAutoSize (me.jessyan.autosize) LogUtils, written from the app's callers: logs through android.util.Log. */
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AndroidAutoSize";
    private static boolean debug = true;

    public static boolean isDebug() { return debug; }

    public static void setDebug(boolean isDebug) { debug = isDebug; }

    public static void d(String message) { if (debug) Log.d(TAG, String.valueOf(message)); }

    public static void w(String message) { if (debug) Log.w(TAG, String.valueOf(message)); }

    public static void e(String message) { if (debug) Log.e(TAG, String.valueOf(message)); }
}
