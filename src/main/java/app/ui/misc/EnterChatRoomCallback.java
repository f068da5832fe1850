/*
 * Handles the SDK's reply to entering the fixed chat room. On success it sends the message. On
 * code 851003 it leaves the room and retries through ReenterChatRoomCallback. Any other code is
 * logged as a custom statistics event.
 */
package app.ui.misc;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;

import com.renviren.RenvirenApp;
import com.umeng.push.StatisticUtils;

public final class EnterChatRoomCallback extends RequestCallback<Conversation> {
    public final String message;
    public final String name;

    /**
     * match is stored as message and msg as name; ChatRoomHelper passes the marker id and the
     * session id in that order.
     */
    public EnterChatRoomCallback(String match, String msg) {
        message = match;
        name = msg;
    }

    @Override
    public void gotResult(final int status, final String desc, final Conversation conversation) {
        if (status == 0) {
            Conversation con = conversation != null ?
                    conversation : Conversation.createChatRoomConversation(ChatRoomHelper.LIVE_CHAT_ROOM);
            ChatRoomHelper.sendToConversation(con, this.message, this.name);
        } else if (status == 851003) {
            ChatRoomManager.leaveChatRoom(ChatRoomHelper.LIVE_CHAT_ROOM, new ReenterChatRoomCallback(this));
        } else {
            StatisticUtils.generateCustomLog(RenvirenApp.getApp(), "enter chat room fail", "type_topic_post");
        }
    }
}
