/*
 * Binds a flat list of CommentShowBean rows with a single layout for a comment detail screen.
 * appendComments rebuilds the list: it drops existing rows of type 2 and 3, keeps the others in
 * order, and adds the new batch at the end. convert fills each row and sends like and reply clicks
 * to an optional DetailActionListener, which is checked for null at click time.
 */
package com.renviren.ui.adapter.comment;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.AppConstant;
import com.renviren.R;
import com.renviren.ui.bean.CommentShowBean;

import app.ui.util.glide.ImageLoader;
import app.ui.misc.TimeUtils2;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends BaseQuickAdapter<CommentShowBean, BaseViewHolder> implements LoadMoreModule, AppConstant {

    /**
     * May be null; each click lambda checks it when the click happens.
     */
    public DetailActionListener listener;

    public CommentDetailAdapter() {
        super(R.layout.item_comment_in_detail);
    }

    /**
     * 设置评论点击监听
     */
    public void setListener(DetailActionListener listener) {
        this.listener = listener;
    }

    //刷新评论
    public void appendComments(List<CommentShowBean> commentShowBeanList) {
        List<CommentShowBean> dataSource = getData();
        List<CommentShowBean> newData = new ArrayList<>();
        if (!dataSource.isEmpty()) {
            boolean hasEmpty = false;
            for (CommentShowBean item : dataSource) {
                CommentShowBean comment = item;
                int itemType = comment.getItemType();
                // For example, data [a (type 1), b (type 2), e (type 3)] appended with [c] becomes
                // [a, c], so earlier type 2 rows are replaced, not kept.
                if (2 != itemType && 3 != itemType) {
                    newData.add(comment);
                }
                if (!hasEmpty && 3 == itemType) {
                    hasEmpty = true;
                }
            }
        }
        // The argument must not be null, because ArrayList.addAll throws on a null collection.
        newData.addAll(commentShowBeanList);
        // Replaces the adapter's whole data set with the rebuilt list.
        setList(newData);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommentShowBean itemData) {
        // Captured at bind time and passed to every reply callback from this row.
        int position = holder.getAbsoluteAdapterPosition();

        holder.getView(R.id.iv_like).setSelected(itemData.isLike());
        holder.getView(R.id.tv_like_num).setSelected(itemData.isLike());

        //评论按钮
        holder.getView(R.id.iv_comment).setOnClickListener(v -> {
            if (listener == null) return;
            listener.onReplyClick(itemData, position, false);
        });
        holder.getView(R.id.tv_comment_num).setOnClickListener(v -> {
            if (listener == null) return;
            listener.onReplyClick(itemData, position, false);
        });

        //点赞
        holder.getView(R.id.tv_like_num).setOnClickListener(v -> {
            if (listener == null) return;
            // Requests the opposite of the current like state.
            listener.onLike(itemData.getId(), !itemData.isLike());
        });

        //点赞
        holder.getView(R.id.iv_like).setOnClickListener(v -> {
            if (listener == null) return;
            listener.onLike(itemData.getId(), !itemData.isLike());
        });


        int gender = itemData.getGender();
        // Only gender 1 selects the male default and icon; every other value selects the female
        // ones.
        boolean isMan = 1 == gender;
        int defaultImg = isMan ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
        int genderDrawable = isMan ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl;
        ImageView iv_gender = holder.getView(R.id.iv_gender);

        ImageLoader.with(iv_gender).load(genderDrawable).into(iv_gender);


        holder.setText(R.id.tv_time, TimeUtils2.formatTime(itemData.getCreateTime()));
        holder.setText(R.id.tv_content, itemData.getContent());
        holder.setText(R.id.tv_like_num, String.valueOf(itemData.getLikeNum()));
        holder.setText(R.id.tv_nickname, itemData.getNickName());
        holder.setText(R.id.tv_age, itemData.getAge() + "岁");
        // Nested comments are only counted here; null or empty gives 0.
        List<CommentShowBean> commentList = itemData.getCommentList(holder.itemView.getContext());
        int commentNum = 0;
        if (commentList != null && !commentList.isEmpty()) {
            commentNum = commentList.size();
        }
        holder.setText(R.id.tv_comment_num, String.valueOf(commentNum));


        //设置头像
        String portraitUrl = itemData.getPortraitUrl();
        ImageView view = holder.getView(R.id.iv_header);
        // The default image follows the gender chosen above and shows while the portrait loads.
        ImageLoader.with(view).load(portraitUrl).placeholder(defaultImg).into(view);
    }


    /**
     * reply is false for both reply triggers in this adapter; adapterPosition is the absolute
     * position captured at bind.
     */
    public interface DetailActionListener {

        //点击回复
        void onReplyClick(CommentShowBean commentShowBean, int adapterPosition, boolean reply);

        //点赞
        void onLike(int id, boolean like);
    }
}
