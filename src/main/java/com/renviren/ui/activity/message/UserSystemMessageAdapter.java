package com.renviren.ui.activity.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;

import app.ui.misc.TimeUtils2;

public class UserSystemMessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> implements LoadMoreModule {
    public UserSystemMessageAdapter() {
        super(R.layout.item_user_system_message);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Message item) {

        holder.setText(R.id.tv_date, TimeUtils2.formatTime(item.getCreateTime(), "yyyy-MM-dd"));

        String content = "";

        boolean notEmpty = false;
        if (item.getContent() instanceof TextContent) {
            content = ((TextContent) item.getContent()).getText();
            notEmpty = !TextUtils.isEmpty(content);
            if (notEmpty) {
                holder.setText(R.id.tv_content, content);
            }
        }
        holder.setGone(R.id.iv, !notEmpty);
        holder.setGone(R.id.tv_date, !notEmpty);
        holder.setGone(R.id.tv_content, !notEmpty);
    }
}
