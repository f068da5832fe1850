package app.module.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Starts a payment. This build has no payment service: an order passed to pay() answers
 * onCancel, and a WeChat request is not sent (the order stays unpaid).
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
        Log.i(TAG, "no payment service: order cancelled");
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onCancel);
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
            Log.i(TAG, "no WeChat here: pay request " + prepayId + " not sent");
        }
    }
}
