// Stand-in for TalkingData analytics (TCAgent), written from the app's callers: no analytics
// service here; each call is only recorded (calls, and the log when LOG_ON).
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TCAgent {
    public static boolean LOG_ON;
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static void record(String call) {
        calls.add(call);
        if (LOG_ON) Log.d("TCAgent", call);
    }

    public static void init(Context context, String appId, String channel) {
        record("init " + appId + " " + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        record("setReportUncaughtExceptions " + report);
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> map) {
        record("onEvent " + eventId + " " + label + " " + map);
    }

    public static void onPageStart(Context context, String page) {
        record("onPageStart " + page);
    }

    public static void onPageEnd(Context context, String page) {
        record("onPageEnd " + page);
    }
}
