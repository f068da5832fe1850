// Stand-in for JMessage (Jiguang IM) ChatRoomManager, written from the app's callers: chat-room
// enter/leave of the in-process IM replacement (see JMessageClient), answered on the main thread
// with the SDK's codes: 871300 not logged in, 851003 already in the room, 852004 not in the room.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

public class ChatRoomManager {
    public static void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        int code;
        Conversation conversation = null;
        synchronized (JMessageClient.class) {
            code = JMessageClient.getMyInfo() == null ? 871300 : JMessageClient.chatRooms.add(roomId) ? 0 : 851003;
            if (code == 0) conversation = Conversation.createChatRoomConversation(roomId);
        }
        Conversation result = conversation;
        if (callback != null) JMessageClient.main(() -> callback.gotResult(code, message(code), result));
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        int code;
        synchronized (JMessageClient.class) {
            code = JMessageClient.getMyInfo() == null ? 871300 : JMessageClient.chatRooms.remove(roomId) ? 0 : 852004;
        }
        JMessageClient.answer(callback, code, message(code));
    }

    private static String message(int code) {
        return code == 0 ? "Success" : code == 871300 ? "user not login" : code == 851003 ? "user already in chatroom" : "user not in chatroom";
    }
}
