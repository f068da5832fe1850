// Stand-in for MobSDK (ShareSDK's base), written from the app's callers: no service here; the
// privacy-grant result is taken and reported as submitted on the main thread.
package com.mob;

import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
    }
}
