// Stand-in for the Alipay SDK's PayTask, written from the app's caller (PayHelper): no Alipay
// service can be reached here, so every order answers unpaid, as the SDK does when it cannot reach
// its service: resultStatus 6002 (network error), and nothing is charged.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocks like the real one, so it is called off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "network error: order " + orderInfo + " not paid");
        return result;
    }
}
