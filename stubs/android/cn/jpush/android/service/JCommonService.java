// Stand-in for the JPush core JCommonService, written from the app's callers: a plain Service base
// that binds to nothing (no push connection here).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
