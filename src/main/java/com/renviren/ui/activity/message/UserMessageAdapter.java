package com.renviren.ui.activity.message;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.RenvirenApp;
import com.renviren.R;
import com.renviren.ui.bean.ConversationBean;

import app.ui.misc.TimeUtils2;
import app.ui.util.glide.ImageLoader;

public class UserMessageAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> implements LoadMoreModule {
    public UserMessageAdapter() {
        super(R.layout.item_user_message);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Conversation item) {
        if (item == null) {
            return;
        }

        String content = "没有收到新的消息";
        String title;
        int resource = R.mipmap.ic_launcher;
        Message lastMessage;
        int unReadCount;
        ImageView ivIcon = holder.getView(R.id.iv);
        if (item instanceof ConversationBean) {
            ConversationBean conversation = (ConversationBean) item;
            title = toDisplayTitle(conversation.getTitle());
            content = conversation.getContent();
            resource = conversation.getIvHeadRes();
            holder.setText(R.id.tv_date, " ");

            unReadCount = 0;
        } else {
            unReadCount = item.getUnReadMsgCnt();
            title = toDisplayTitle(item.getTitle());

            if (unReadCount > 0) {
                content = item.getLatestText();
            }

            lastMessage = item.getLatestMessage();
            if (lastMessage != null) {
                if (TextUtils.isEmpty(content)) {
                    if (lastMessage.getContent() instanceof TextContent) {
                        content = ((TextContent) lastMessage.getContent()).getText();
                    }
                }
                holder.setText(R.id.tv_date, TimeUtils2.formatTime(lastMessage.getCreateTime(), "yyyy-MM-dd"));
            } else {
                if (item.getLastMsgDate() == 0) {
                    holder.setText(R.id.tv_date, " ");
                } else {
                    holder.setText(R.id.tv_date, TimeUtils2.formatTime(item.getLastMsgDate(), "yyyy-MM-dd"));
                }
            }
            if (item.getType().equals(ConversationType.single) && !getString(R.string.txt_my_message_system).equals(title)) {
                if (getString(R.string.txt_my_message_like).equals(title)) {
                    resource = R.mipmap.ic_user_msg_like;
                } else if (getString(R.string.txt_my_message_attention).equals(title)) {
                    resource = R.mipmap.ic_user_msg_attention;
                } else if (getString(R.string.txt_my_message_comment).equals(title)) {
                    resource = R.mipmap.ic_user_msg_comment;
                }
            } else {
                resource = R.mipmap.ic_user_msg_system;
            }
        }

        ImageLoader.loadImage(ivIcon, resource);

        holder.setGone(R.id.tv_msg_count, unReadCount <= 0);
        holder.setGone(R.id.tv_date, unReadCount <= 0);
        if (unReadCount > 0) {
            holder.setText(R.id.tv_msg_count, String.valueOf(unReadCount));
        }
        holder.setText(R.id.tv_title, title);
        if (TextUtils.isEmpty(content)) {
            content = "没有收到新的消息";
        }
        holder.setText(R.id.tv_desc, unReadCount > 0 ? content : "没有收到新的消息");
    }

    public final String toDisplayTitle(String title) {
        switch (title) {
            case "like":
                title = "赞我的";
                break;
            case "admin":
                title = "系统小助手";
                break;
            case "follow":
                title = "关注我的";
                break;
            case "comment":
                title = "评论我的";
                break;
        }
        return title;
    }

    public final String getString(int resId) {
        String res;
        if (getContext() == null) {
            if (RenvirenApp.getApp() == null) {
                res = "系统小助手";
            } else {
                res = RenvirenApp.getApp().getResources().getString(resId);
            }
        } else {
            res = getContext().getResources().getString(resId);
        }
        return res;
    }
}
