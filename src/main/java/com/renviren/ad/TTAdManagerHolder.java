/*
 * Initialises the ad SDK once per process with a fixed configuration and hands out its manager.
 * get throws until init has run at least once.
 */
package com.renviren.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.common.util.ToastUtils;

public class TTAdManagerHolder {
    public static boolean sInit;

    public static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .appName("遇见次元")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(false)
                .debug(true)
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
    }

    public static void init(Context context){
        if (!sInit) {
            try {
                TTAdSdk.init(context,buildConfig());
            } catch (Exception e) {
                ToastUtils.showError(e);
            }
            // Set even when TTAdSdk.init threw, so a failed init is never retried and get stops
            // throwing.
            sInit = true;
        }
    }


    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }


}
