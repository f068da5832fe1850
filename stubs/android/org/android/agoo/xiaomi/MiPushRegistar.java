// Stand-in for Umeng's Xiaomi push channel (xiaomi-umengaccs), written from the app's callers:
// not served here; the call is only logged.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        Log.d("MiPushRegistar", "register " + appId + " (no Xiaomi push channel here)");
    }
}
