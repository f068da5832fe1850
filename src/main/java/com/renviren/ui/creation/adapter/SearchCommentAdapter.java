/*
 * Binds search-result comments from the item_search_comment layout: time, text, user name, and an
 * avatar whose placeholder depends on gender. Each row also fills a nested VerticalCommentWidget
 * with the item's sub-comments, limited to 3. Avatar, comment and sub-comment clicks are all
 * forwarded to the single commentListener, which may be set at any time. Every click path checks
 * that listener for null when the click happens, so clicks before it is set do nothing.
 */
package com.renviren.ui.creation.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.widget.comment.VerticalCommentWidget;

import app.aop.click.guard.annotation.HandleFastClickListener;
import app.ui.util.glide.ImageLoader;
import app.core.module.social.listener.OnCommentActionListener;
import app.ui.misc.TimeUtils2;

import java.util.List;

public class SearchCommentAdapter extends BaseQuickAdapter<CommentShowBean, BaseViewHolder> implements LoadMoreModule {
    public OnCommentActionListener commentListener;
    public SearchCommentAdapter() {
        super(R.layout.item_search_comment);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommentShowBean item) {
        // Captured once per bind; the comment and sub-comment listeners report this stored value
        // rather than asking the holder again at click time.
        int holderPos = helper.getAdapterPosition();
        helper.setText(R.id.tv_time, TimeUtils2.formatTime(item.getCreateTime()));
        helper.setText(R.id.tv_comment_content, item.getContent());
        helper.setText(R.id.tv_user_name, item.getNickName());
        boolean gender;
        int defaultAvatarResId;
        // A gender of 1 picks the male default avatar; any other value, 0 included, picks the
        // female one.
        gender = 1==item.getGender();
        defaultAvatarResId = gender ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
        String userHeadRes = item.getPortraitUrl();
        ImageView imageView = helper.getView(R.id.iv_user_head);
        // A new listener replaces the previous one on each bind, so a recycled view reports the
        // item it currently shows.
        imageView.setOnClickListener(new AvatarClickListener(this, item));
        ImageLoader.with(imageView).load(userHeadRes).placeholder(defaultAvatarResId).into(imageView);
        // 点击评论
        helper.getView(R.id.ll_comment).setOnClickListener(new CommentClickListener(this, item, holderPos));

        List<CommentShowBean> comments = item.getCommentList(helper.itemView.getContext());
        // Null and empty lists both give 0, which hides the nested widget below.
        int size = comments == null || comments.isEmpty() ? 0 : comments.size();
        VerticalCommentWidget innerComment = helper.getView(R.id.inner_comment);
        // Positions 0 to 2 are sub-comments and anything from 3 up is the "more" entry. For
        // example, with 2 comments, pos 1 calls onCommentClick(comments.get(1), holderPos, true),
        // pos 2 returns silently, and pos 3 calls onMoreCommentClick.
        innerComment.setOnCommentItemClickListener(pos -> {
            if (comments == null) return;
            if (pos < 3) {
                if(comments.size()<= pos)return;
                CommentShowBean bean = comments.get(pos);
                if (commentListener == null) return;
                commentListener.onCommentClick(bean, holderPos, true);
            } else {
                if (commentListener == null) return;
                commentListener.onMoreCommentClick(item, holderPos);
            }
        });
        // Hidden when there are no sub-comments, but it is still filled on the next line.
        helper.setGone(R.id.inner_comment, size <= 0);
        innerComment.addCommentsWithLimit(comments, false, 3);

    }

    public void setCommentListener(OnCommentActionListener listener) {
        this.commentListener = listener;
    }

    /**
     * Static nested class holding the adapter, not the listener, so it reads commentListener at
     * click time and sees a listener set after binding.
     */
    private static class AvatarClickListener implements View.OnClickListener {
        private final SearchCommentAdapter adapter;
        private final CommentShowBean bean;

        AvatarClickListener(SearchCommentAdapter adapter, CommentShowBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        @HandleFastClickListener(300)
        @Override
        public void onClick(View v) {
            if (adapter.commentListener == null) return;
            adapter.commentListener.onUserClick(bean.getUserId());
        }
    }

    /**
     * Sends false as the last argument, which tells a top-level comment click apart from the
     * inner-widget clicks that send true.
     */
    private static class CommentClickListener implements View.OnClickListener {
        private final SearchCommentAdapter adapter;
        private final CommentShowBean bean;
        private final int position;

        CommentClickListener(SearchCommentAdapter adapter, CommentShowBean bean, int position) {
            this.adapter = adapter;
            this.bean = bean;
            this.position = position;
        }

        @HandleFastClickListener(300)
        @Override
        public void onClick(View v) {
            if (adapter.commentListener == null) return;
            adapter.commentListener.onCommentClick(bean, position, false);
        }
    }
}
