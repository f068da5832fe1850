// Stand-in for JMessage (Jiguang IM) Conversation, written from the app's callers: a conversation
// of the in-process IM replacement, its messages kept in memory (see JMessageClient). Subclasses
// (the app's own list entries) may set the protected fields.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    protected ConversationType type;
    protected String targetId;
    protected String appKey;
    protected String title;
    protected Object targetInfo;
    protected int unReadMsgCnt;
    /** Oldest first. */
    protected final List<Message> messages = new ArrayList<>();

    protected Conversation() {
    }

    public Conversation(ConversationType type, String targetId, String appKey, Object targetInfo) {
        this.type = type;
        this.targetId = targetId;
        this.appKey = appKey;
        this.title = targetId;
        this.targetInfo = targetInfo;
    }

    /** Null when no user is logged in, as with the real client. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return JMessageClient.conversation(ConversationType.single, userName, appKey);
    }

    public static Conversation createChatRoomConversation(long roomId) {
        return JMessageClient.conversation(ConversationType.chatroom, String.valueOf(roomId), null);
    }

    public ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public synchronized int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public synchronized boolean resetUnreadCount() {
        unReadMsgCnt = 0;
        return true;
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public String getLatestText() {
        Message m = getLatestMessage();
        return m != null && m.getContent() instanceof TextContent ? ((TextContent) m.getContent()).getText() : "";
    }

    public long getLastMsgDate() {
        Message m = getLatestMessage();
        return m != null ? m.getCreateTime() : 0;
    }

    /** Newest first: skips offset messages from the newest and returns at most limit. */
    public synchronized List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> out = new ArrayList<>();
        for (int i = messages.size() - 1 - offset; i >= 0 && out.size() < limit; i--) {
            out.add(messages.get(i));
        }
        return out;
    }

    public Message createSendMessage(MessageContent content) {
        return new Message(this, content, JMessageClient.getMyInfo());
    }

    /** For JMessageClient.receive: a message from the conversation's target, stored unread. */
    public synchronized Message receive(MessageContent content) {
        Message m = new Message(this, content, targetInfo instanceof UserInfo ? (UserInfo) targetInfo : null);
        messages.add(m);
        unReadMsgCnt++;
        return m;
    }

    /** For JMessageClient.sendMessage: stores the sent message in its conversation. */
    public static void store(Message message) {
        Conversation c = message.conversation;
        synchronized (c) {
            if (!c.messages.contains(message)) {
                message.createTime = System.currentTimeMillis();
                c.messages.add(message);
            }
        }
    }
}
