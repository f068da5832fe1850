// Stand-in for JMessage (Jiguang IM) MessageEvent: delivered to the registered receivers when a
// message is sent through the in-process IM replacement (see JMessageClient).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
