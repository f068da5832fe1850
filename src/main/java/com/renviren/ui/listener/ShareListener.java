/*
 * Adapts WeChat SDK responses to a ShareSDK PlatformActionListener, so code written against
 * ShareSDK callbacks learns how a WeChat share ended. bindListener registers a handler with the
 * WxRespHandler singleton. That handler ignores any response that is not a send-message reply and
 * maps its error code to onComplete, onCancel or onError.
 */
package com.renviren.ui.listener;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.injection.callback.WxRespHandler;

import java.util.HashMap;

public class ShareListener {

    /**
     * A null listener returns before anything is registered with WxRespHandler.
     */
    public static void bindListener(PlatformActionListener listener) {
        if (listener == null) {
            return;
        }

        WxRespHandler.getInstance()
                .register(baseResp -> {
                    if (baseResp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                        return;
                    }
                    switch (baseResp.errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                            //成功
                            listener.onComplete(new Wechat(), 0, new HashMap<>());
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            //取消
                            listener.onCancel(new Wechat(), 0);
                            break;
                        // Any code other than success or user cancel ends up here, with an empty
                        // Throwable.
                        default:
                            //失败
                            listener.onError(new Wechat(), 0, new Throwable());
                            break;

                    }
                });

    }

}
