/*
 * Receives callbacks that WeChat sends back to the app through the OpenSDK. onCreate builds an API
 * object, registers the app id and passes the launching intent to the SDK with this activity as
 * the event handler. The SDK then calls onReq or onResp. onResp forwards the response to the
 * shared WxRespHandler singleton and closes the screen. Later intents that reach the same instance
 * go through onNewIntent, which reuses the API object.
 */
package com.renviren.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renviren.AppConstant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.injection.callback.WxRespHandler;

import me.jessyan.autosize.utils.LogUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, AppConstant {

    /**
     * Set in onCreate and rebuilt in onNewIntent when still null.
     */
    public IWXAPI wxAPI;
    public String appID = "YOUR_WECHAT_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("WXEntryActivity:: onCreate:: ");
        wxAPI = WXAPIFactory.createWXAPI(this,
                appID,
                true);
        //将应用的appid注册到微信
        wxAPI.registerApp(appID);
        try {
            boolean intentResult = wxAPI.handleIntent(getIntent(), this);
            // A false result means the intent carries nothing for the SDK, so no callback will
            // follow and the screen would stay open empty.
            if (!intentResult) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Guards the handleIntent call below against a null field by creating and registering the
        // API first.
        if (null == wxAPI) {
            wxAPI = WXAPIFactory.createWXAPI(this,
                    appID,
                    true);
            //将应用的appid注册到微信
            wxAPI.registerApp(appID);

        }
        this.wxAPI.handleIntent(intent, this);
        LogUtils.d("WXEntryActivity:: onNewIntent:: ");
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.d("WXEntryActivity:: onReq:: ");

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("WXEntryActivity:: onReq:: finish");
        // Every response type is forwarded, not only payments.
        WxRespHandler.getInstance().handleResp(resp);  //接受回调。
        finish();

    }
}
