/*
 * Binds comment rows for the detail layout, showing like state and count, a gender icon, age,
 * time, text, inner-comment count and avatar. There is no nested inner-comment widget and no
 * avatar tap. Like and comment taps go to an optional CommentDetailActionListener, which is
 * checked when tapped. updateComments rebuilds the list the same way as the other comment adapter:
 * items of type 2 and 3 are dropped and the new comments are appended.
 */
package com.renviren.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends BaseQuickAdapter<CommentShowBean, BaseViewHolder> {

    /**
     * Only like and comment taps are reported; isLike is the requested new state, not the current
     * one.
     */
    public interface CommentDetailActionListener{
        void onLikeClick(int id, boolean isLike);
        void onCommentClick(CommentShowBean bean, int position, boolean isInnerComment);
    }
    public CommentDetailAdapter() {
        super(R.layout.item_comment_in_detail);
    }

    /**
     * May remain null; each handler returns early in that case.
     */
    CommentDetailActionListener listener;
    public void setListener(CommentDetailActionListener listener) {
        this.listener = listener;
    }

    // Keeps current items except those of type 2 and 3, then appends the given comments.
    public void updateComments(List<CommentShowBean> comments) {
        List<CommentShowBean> data = getData();
        // Built fresh and handed to setNewData. For example, current types [3, 1] with comments
        // [A] give [1, A].
        List<CommentShowBean> showBeans = new ArrayList();
        if (!data.isEmpty()){
            boolean hasShow=false;
            for (CommentShowBean bean : data){
                int type = bean.getItemType();
                if (2 != type && 3 != type)
                {
                    showBeans.add(bean);
                }
                if (!hasShow && 3 == type) {
                    hasShow = true;
                }
            }
        }
        // A null comments argument throws NullPointerException here.
        showBeans.addAll(comments);
        setNewData(showBeans);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentShowBean item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, CommentShowBean item) {
        // Captured once per bind and passed unchanged to onCommentClick from both comment views.
        int pos = helper.getAdapterPosition();
        helper.getView(R.id.iv_like).setSelected(item.isLike());
        helper.getView(R.id.tv_like_num).setSelected(item.isLike());
        helper.getView(R.id.iv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onCommentClick(item, pos, false);
            }
        });
        helper.getView(R.id.tv_comment_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onCommentClick(item, pos, false);
            }
        });
        // The like icon and the like count send the same call: the item id with the negated
        // current flag.
        helper.getView(R.id.tv_like_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onLikeClick(item.getId(), !item.isLike());
            }
        });
        helper.getView(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onLikeClick(item.getId(), !item.isLike());
            }
        });
        int gender = item.getGender();
        // Any gender value other than 1 falls back to the female avatar placeholder and the girl
        // icon.
        boolean maleSex = 1 == gender;
        int defaultImageRes =
                maleSex ?
                        R.mipmap.icon_default_male :
                        R.mipmap.icon_default_female;
        int sexImageRes = maleSex ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl;

        ImageView ivSex = helper.getView(R.id.iv_gender);
        ImageLoader.with(ivSex)
                .load(sexImageRes)
                .into(ivSex);
        helper.setText(R.id.tv_time, TimeFormatter.format(item.getCreateTime()));
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_like_num, String.valueOf(item.getLikeNum()));
        helper.setText(R.id.tv_nickname, item.getNickName());
        // The age number is displayed with 岁 appended.
        helper.setText(R.id.tv_age, item.getAge() + "岁");

        List<CommentShowBean> list = item.getCommentList(helper.itemView.getContext());
        // The inner list is used only for its size here; null and empty both show 0.
        int count = list == null || list.isEmpty() ? 0 : list.size();
        helper.setText(R.id.tv_comment_num, String.valueOf(count));

        String portraitUrl = item.getPortraitUrl();
        ImageView ivHeader = helper.getView(R.id.iv_header);

        // The avatar gets the gender-matched placeholder but, unlike the list row, no click
        // handler.
        ImageLoader.with(ivHeader)
                .load(portraitUrl)
                .placeholder(defaultImageRes)
                .into(ivHeader);
    }

}
