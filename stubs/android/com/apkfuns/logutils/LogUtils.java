/* Stand-in for LogUtils (com.apkfuns.logutils), written from the app's callers: logs through android.util.Log. */
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private static String text(Object msg, Object... args) {
        if (msg instanceof Throwable) return Log.getStackTraceString((Throwable) msg);
        String s = String.valueOf(msg);
        return args == null || args.length == 0 ? s : String.format(s, args);
    }

    public static void d(Object msg, Object... args) { Log.d(TAG, text(msg, args)); }

    public static void w(Object msg, Object... args) { Log.w(TAG, text(msg, args)); }

    public static void e(Object msg, Object... args) { Log.e(TAG, text(msg, args)); }
}
