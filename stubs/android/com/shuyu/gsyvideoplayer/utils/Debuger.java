/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) Debuger, written from the app's callers: debug logging. */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";
    private static boolean debug = false;

    public static void printfLog(String log) { if (debug) Log.i(TAG, String.valueOf(log)); }
}
