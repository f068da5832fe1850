package com.renviren.ui.activity.message;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jpush.im.android.api.model.Message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;

import app.common.base.util.TimeUtils;
import app.ui.util.glide.ImageLoader;

import java.util.Map;

/**
 * 消息列表的适配器
 */
public class NewAttentionAdapter extends BaseQuickAdapter<Message, BaseViewHolder> implements LoadMoreModule {

    /**
     * Each row uses item_new_attention and is filled only from the message's string extras.
     */
    public NewAttentionAdapter() {
        super(R.layout.item_new_attention);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Message item) {
        Map<String, String> extraMap = item.getContent().getStringExtras();
        // A message with no string extras leaves the row unbound.
        if (extraMap.size() < 1) {
            return;
        }
        //头像
        ImageLoader.loadStringOptional((ImageView) holder.getView(R.id.item_new_head), extraMap.get("portraiturl"), false);
        //昵称
        holder.setText(R.id.item_new_titile, extraMap.get("nickname"));
        holder.setText(R.id.item_new_smail_title,  getPushTypeText(extraMap.get("pushType")));
        String dateStr = extraMap.get("dateStr");
        // A missing dateStr formats as time 0. A non-numeric value throws NumberFormatException.
        holder.setText(R.id.item_new_time, TimeUtils.formatTime(Long.parseLong(null == dateStr ? "0" : dateStr)));


    }
    /**
     * Maps pushType to its label. An unknown or null pushType gives an empty string.
     */
    public final String getPushTypeText(String pushType){
        // 1: 赞你 2:回复你 3: 评论你 4:关注你
        if ("1".equals(pushType)){
            return "赞了你";
        }
        if ("2".equals(pushType)){
            return "回复了你";
        }
        if ("3".equals(pushType)){
            return "评论了你";
        }
        if ("4".equals(pushType)){
            return "关注了你";
        }
        return "";
    }

}
