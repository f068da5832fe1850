// Stand-in for the Alibaba Cloud feedback SDK (FeedbackAPI), written from the app's callers: the
// feedback service and its page can't be had here, so the call is only recorded; nothing opens.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

public class FeedbackAPI {
    public static volatile int opened;

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void openFeedbackActivity() {
        opened++;
        Log.d("FeedbackAPI", "openFeedbackActivity (no feedback service here)");
    }
}
