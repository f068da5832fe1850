// Stand-in for the Alibaba Cloud feedback SDK (FeedbackAPI), written from the app's callers: the
// feedback service and its page can't be had here, so the call opens nothing (logged only).
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

public class FeedbackAPI {
    public static void openFeedbackActivity() {
        Log.d("FeedbackAPI", "openFeedbackActivity (no feedback service here)");
    }
}
