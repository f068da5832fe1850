// Stand-in for TalkingData analytics (TCAgent), written from the app's callers: no analytics
// service here; each call is only logged, when LOG_ON.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
    public static boolean LOG_ON;

    private static void log(String call) {
        if (LOG_ON) Log.d("TCAgent", call);
    }

    public static void init(Context context, String appId, String channel) {
        log("init " + appId + " " + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        log("setReportUncaughtExceptions " + report);
    }

    public static void onEvent(Context context, String eventId) {
        log("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("onEvent " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> map) {
        log("onEvent " + eventId + " " + label + " " + map);
    }

    public static void onPageStart(Context context, String page) {
        log("onPageStart " + page);
    }

    public static void onPageEnd(Context context, String page) {
        log("onPageEnd " + page);
    }
}
