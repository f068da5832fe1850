/*
 * Opens the chat screen when the user taps a JMessage notification. Building the object registers
 * it with JMessageClient, which then delivers each NotificationClickEvent to onEvent. onEvent
 * packs the message's target id, app key, conversation type and title into an Intent for
 * UserMessageActivity.
 */
package com.renviren.module.im;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.renviren.AppConstant;
import com.renviren.ui.activity.message.UserMessageActivity;

/**
 * 用来处理点击通知消息的事件的 Receiver
 */

public class NotificationClickEventReceiver implements AppConstant {

    public Context context;

    /**
     * Click events reach onEvent only after this registration with JMessageClient.
     */
    public NotificationClickEventReceiver(Context context) {
        this.context = context;
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(NotificationClickEvent event) {
        if (event == null) {
            return;
        }

        Message msg = event.getMessage();
        if (msg != null) {
            String targetId = msg.getTargetID();
            String appKey = msg.getFromAppKey();
            Intent notificationIntent = new Intent(context, UserMessageActivity.class);
            notificationIntent.putExtra("targetAppKey", appKey);
            notificationIntent.putExtra("targetId", targetId);
            ConversationType type = msg.getTargetType();
            Conversation conv;
            // Single chats pass 1 as conv_type. Every other target type is treated as a group and
            // passes 2.
            if (type == ConversationType.single) {
                conv = JMessageClient.getSingleConversation(targetId, appKey);
                notificationIntent.putExtra("conv_type", 1);
            } else {
                // Group target ids must be numeric, or parseLong throws NumberFormatException.
                long groupId = Long.parseLong(targetId);
                conv = JMessageClient.getGroupConversation(groupId);
                notificationIntent.putExtra("conv_type", 2);
            }
            // The title is added only when the SDK finds a local conversation for the target.
            if (conv != null) {
                notificationIntent.putExtra("conv_title", conv.getTitle());
            }
            notificationIntent.putExtra("fromGroup", false);
            // NEW_TASK lets a non-Activity context start the screen. CLEAR_TOP removes any
            // activities above an existing instance of it.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(notificationIntent);
        }
    }
}
