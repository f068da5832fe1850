package app.injection.callback;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Hands the WeChat callback activities' responses to the one listener registered last (login or share).
 */
public final class WxRespHandler {
    public interface Listener {
        void onResp(BaseResp resp);
    }

    private static final WxRespHandler INSTANCE = new WxRespHandler();
    private Listener listener;

    public static WxRespHandler getInstance() {
        return INSTANCE;
    }

    /** A null listener clears the registration. */
    public void register(Listener listener) {
        this.listener = listener;
    }

    public void handleResp(BaseResp resp) {
        if (listener != null) listener.onResp(resp);
    }
}
