/*
 * Receives payment results from WeChat. The SDK parses each incoming intent and calls back onReq
 * or onResp. onResp forwards only responses of type 5 to the shared WxRespHandler, then closes the
 * screen.
 */
package com.renviren.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.injection.callback.WxRespHandler;

import me.jessyan.autosize.utils.LogUtils;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {


    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with a null app id and never registered; it is used only to parse incoming
        // intents.
        api = WXAPIFactory.createWXAPI(this, null);
        // Not an intent from WeChat: no callback will come, so the empty screen closes now.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the launching
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
        LogUtils.d("WXPayEntryActivity:: onNewIntent");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.d("WXPayEntryActivity:: onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("WXPayEntryActivity:: onReq:: finish");
        // Other response types close the screen without notifying the handler.
        if (resp.getType() == 5) {
            WxRespHandler.getInstance().handleResp(resp);
        }
        finish();
    }

}
