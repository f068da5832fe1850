// Stand-in for Umeng's Huawei push channel (huawei-umengaccs), written from the app's callers:
// not served here; the call is only logged.
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Application application) {
        Log.d("HuaWeiRegister", "register (no Huawei push channel here)");
    }
}
