package app.module.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts a payment: an Alipay order through the Alipay SDK's PayTask (its result status told to
 * the callback), a WeChat order as a pay request through the WeChat SDK (its answer comes to
 * WXPayEntryActivity).
 */
public final class PayHelper {
    private static final String TAG = "PayHelper";

    private PayHelper() {
    }

    public interface PayCallback {
        void onSuccess();

        void onDealing();

        void onError(int errorCode);

        void onCancel();
    }

    /** orderInfo: the signed order text from the server. */
    public static void pay(Context context, String orderInfo, PayCallback callback) {
        // PayTask blocks until the payment ends, so it runs off the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask((Activity) context).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            Log.i(TAG, "alipay resultStatus " + status);
            if (callback == null) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                // 9000 paid, 8000/6004 still being processed, 6001 cancelled by the user.
                if ("9000".equals(status)) callback.onSuccess();
                else if ("8000".equals(status) || "6004".equals(status)) callback.onDealing();
                else if ("6001".equals(status)) callback.onCancel();
                else callback.onError(status == null ? -1 : Integer.parseInt(status));
            });
        }).start();
    }

    public static final class WeChatPayBuilder {
        private final WeChatPayRequest request = new WeChatPayRequest();

        public WeChatPayBuilder setAppId(String appId) {
            request.appId = appId;
            return this;
        }

        public WeChatPayBuilder setPartnerId(String partnerId) {
            request.partnerId = partnerId;
            return this;
        }

        public WeChatPayBuilder setPrepayId(String prepayId) {
            request.prepayId = prepayId;
            return this;
        }

        public WeChatPayBuilder setPackageValue(String packageValue) {
            request.packageValue = packageValue;
            return this;
        }

        public WeChatPayBuilder setNonceStr(String nonceStr) {
            request.nonceStr = nonceStr;
            return this;
        }

        public WeChatPayBuilder setTimeStamp(String timeStamp) {
            request.timeStamp = timeStamp;
            return this;
        }

        public WeChatPayRequest build() {
            return request;
        }
    }

    public static final class WeChatPayRequest {
        String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp;

        public void sendPayRequest(Context context, String appId, String signKey) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            api.registerApp(appId);
            PayReq req = new PayReq();
            req.appId = this.appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.sign = signKey;
            Log.i(TAG, "wechat pay request " + prepayId + " sent: " + api.sendReq(req));
        }
    }
}
