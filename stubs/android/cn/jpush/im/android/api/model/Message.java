// Stand-in for JMessage (Jiguang IM) Message, written from the app's callers: a message of the
// in-process IM replacement (see JMessageClient).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;

public class Message {
    final Conversation conversation;
    private final MessageContent content;
    private final UserInfo from;
    long createTime = System.currentTimeMillis();

    Message(Conversation conversation, MessageContent content, UserInfo from) {
        this.conversation = conversation;
        this.content = content;
        this.from = from;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTargetID() {
        return conversation.getTargetId();
    }

    public ConversationType getTargetType() {
        return conversation.getType();
    }

    public String getFromAppKey() {
        return from != null ? from.getAppKey() : conversation.appKey;
    }
}
