/*
 * Finishes the retry that starts when entering the room returns 851003. Once leaving succeeds, it
 * enters again with the owner's ids. On 852004 it sends directly to a conversation built from the
 * room id. Any other code is logged as a custom statistics event.
 */
package app.ui.misc;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import com.renviren.RenvirenApp;
import com.umeng.push.StatisticUtils;

public class ReenterChatRoomCallback extends BasicCallback {
    /**
     * Supplies the ids, so the retry sends the same message the first attempt would have sent.
     */
    public final EnterChatRoomCallback owner;

    public ReenterChatRoomCallback(EnterChatRoomCallback owner) {
        this.owner = owner;
    }

    @Override
    public void gotResult(final int status, final String desc) {
        if (status == 0) {
            // Entering again creates a new EnterChatRoomCallback, so another 851003 repeats the
            // leave-and-enter cycle.
            ChatRoomHelper.enterChatRoom(this.owner.message, this.owner.name);
        } else if (status == 852004) {
            Conversation conversation = Conversation.createChatRoomConversation(ChatRoomHelper.LIVE_CHAT_ROOM);
            ChatRoomHelper.sendToConversation(conversation, this.owner.message, this.owner.name);
        } else {
            StatisticUtils.generateCustomLog(RenvirenApp.getApp(), "enter chat room fail 2", "type_topic_post");
        }
    }
}
