package com.renviren.ui.bean;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;

/**
 * A fixed entry of the message centre (system, follows, likes, comments), listed among the IM conversations.
 */
public class ConversationBean extends Conversation {
    private final String content;
    private final int ivHeadRes;

    public ConversationBean(String title, String content, int ivHeadRes, ConversationType type) {
        this.title = title;
        this.content = content;
        this.ivHeadRes = ivHeadRes;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getIvHeadRes() {
        return ivHeadRes;
    }
}
