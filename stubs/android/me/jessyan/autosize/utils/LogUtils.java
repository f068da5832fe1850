/* Stand-in for AndroidAutoSize (me.jessyan.autosize) LogUtils, written from the app's callers: logs through android.util.Log. */
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    public static void d(String message) { Log.d(TAG, String.valueOf(message)); }

    public static void e(String message) { Log.e(TAG, String.valueOf(message)); }
}
