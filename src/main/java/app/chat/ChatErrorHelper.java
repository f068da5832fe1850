package app.chat;

import android.content.Context;

import app.common.util.ToastUtils;

/** Tells the user that an IM (JMessage) call failed, by its response code. */
public class ChatErrorHelper {

    public static void handleError(Context context, int responseCode, boolean center) {
        ToastUtils.show(context, "聊天服务出错 (" + responseCode + ")");
    }
}
