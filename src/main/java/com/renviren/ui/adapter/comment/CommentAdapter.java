/*
 * Binds a RecyclerView list with three row kinds: type 1 is a header showing the comment count,
 * type 2 is a comment row, and type 3 is an empty placeholder. refreshComments rebuilds the data,
 * keeping existing type 1 rows and appending either the new comments or a single placeholder;
 * convert then dispatches each row by type and class. Each comment row wires its like, reply,
 * avatar and nested-reply clicks to the optional CommentActionListener. The listener is checked
 * for null when the click happens, so it can be set after rows are bound.
 */
package com.renviren.ui.adapter.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.AppConstant;
import com.renviren.R;
import com.renviren.ui.bean.CommentCountBean;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.widget.comment.VerticalCommentWidget;

import app.ui.util.glide.ImageLoader;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.TimeUtils2;
import app.ui.util.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule, AppConstant {

    /**
     * May be null; every click lambda reads it at click time, not at bind time.
     */
    public CommentActionListener listener;

    public CommentAdapter() {
        // Starts with no data; rows arrive through refreshComments.
        super(null);
        // These type ids must match getItemType: 1 is the header, 2 is a comment, and 3 is the
        // placeholder built in refreshComments.
        addItemType(1, R.layout.item_post_comment_header);
        addItemType(2, R.layout.item_comment);
        addItemType(3, R.layout.view_empty);
    }

    /**
     * 设置评论点击监听
     */
    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    //刷新评论
    public void refreshComments(List<CommentShowBean> commentShowBeanList) {
        List<MultiItemEntity> dataSource = getData();
        List<MultiItemEntity> newData = new ArrayList<>();
        if (!dataSource.isEmpty()) {
            // Only entries of type 1 carry over; earlier comments and placeholders are replaced.
            for (MultiItemEntity item : dataSource) {
                int itemType = item.getItemType();
                if (1 == itemType) {
                    newData.add(item);
                }
            }
        }
        if (commentShowBeanList == null || commentShowBeanList.isEmpty()) {
            // The placeholder is a lambda entity whose only behavior is reporting type 3; it is
            // not a CommentShowBean, so convert reaches its empty branch.
            newData.add(() -> 3);
        } else {
            newData.addAll(commentShowBeanList);
        }
        // Replaces the whole list. For example, [header, c1, c2] refreshed with an empty list
        // becomes [header, placeholder], and refreshed with [c3] becomes [header, c3].
        setNewData(newData);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        // Captured once per bind; every listener call from this row passes this value.
        int position = holder.getAdapterPosition();
        int itemType = item.getItemType();

        if (1 == itemType) {
            // Assumes every type 1 row is a CommentCountBean; the count is shown with the 条
            // suffix.
            CommentCountBean commentCountBean = (CommentCountBean) item;
            holder.setText(R.id.tv_comment_num, commentCountBean.getCommentCount() + "条");
        } else {
            // The class check comes before the type 3 check, so any CommentShowBean that is not
            // type 1 binds as a comment row.
            if (item instanceof CommentShowBean) {
                CommentShowBean itemData = (CommentShowBean) item;
                bindCommentItem(holder, itemData, position);
            } else if (3 == itemType) {
                FrameLayout emptyView = holder.getView(R.id.rl_empty);

                ViewGroup.LayoutParams attributes = emptyView.getLayoutParams();
                // The placeholder is sized to its content rather than its layout height, with 20dp
                // of padding above and below; its action button is hidden.
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                int margin = ScreenUtils2.dp2px(20f);
                emptyView.setPadding(0, margin, 0, margin);

                ImageView emptyImg = holder.getView(R.id.iv_empty);
                ImageUtils.loadImage(emptyImg, R.mipmap.img_empty_expect, 0);

                TextView emptyBtn = holder.getView(R.id.tv_btn);
                emptyBtn.setVisibility(View.GONE);

                TextView tvEmptyTips = holder.getView(R.id.tv_empty_tips);
                tvEmptyTips.setTextSize(14);
                tvEmptyTips.setText("第一条评论就在等你～～");
            }
        }


    }


    public final void bindCommentItem(@NonNull BaseViewHolder holder, CommentShowBean itemData, int position) {
        holder.getView(R.id.iv_like).setSelected(itemData.isLike());

        //评论按钮
        holder.getView(R.id.iv_comment).setOnClickListener(v -> {
            if (listener == null) return;
            listener.onReplyClick(itemData, position, false);
        });

        //点赞
        holder.getView(R.id.tv_like_num).setSelected(itemData.isLike());

        holder.getView(R.id.tv_comment_num).setOnClickListener(v -> {
            if (listener == null) return;
            listener.onReplyClick(itemData, position, false);
        });

        //点赞
        holder.getView(R.id.tv_like_num).setOnClickListener(v -> {
            if (listener == null) return;
            // Sends the toggled state, so a liked comment requests an unlike and an unliked one
            // requests a like.
            listener.onLike(itemData.getId(), !itemData.isLike());
        });

        //点赞
        holder.getView(R.id.iv_like).setOnClickListener(v -> {
            if (listener == null) return;
            listener.onLike(itemData.getId(), !itemData.isLike());
        });

        int gender = itemData.getGender();
        // Only gender 1 picks the male art; any other value, including 0, picks the female art.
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
        // A null or empty list leaves commentNum at 0, which also hides the nested widget below.
        List<CommentShowBean> commentList = itemData.getCommentList(holder.itemView.getContext());
        int commentNum = 0;
        if (commentList != null && !commentList.isEmpty()) {
            commentNum = commentList.size();
        }
        holder.setText(R.id.tv_comment_num, String.valueOf(commentNum));

        //嵌套列表
        VerticalCommentWidget widget = (VerticalCommentWidget) holder.getView(R.id.inner_comment);

        // Indexes 0 to 2 reply to that nested comment after a bounds check, with reply set to
        // true. Any index of 3 or more counts as the "more" entry and reports the parent comment
        // instead.
        widget.setOnCommentItemClickListener(index -> {
            if (commentList == null) return;
            if (index < 3) {
                if (commentList.size() <= index) return;
                CommentShowBean commentShowBean = commentList.get(index);
                if (listener == null) return;
                listener.onReplyClick(commentShowBean, position, true);
            } else {
                if (listener == null) return;
                listener.onMoreCommentsClick(itemData, position);
            }
        });

        //评论列表
        widget.addCommentsWithLimit(commentList, false, 3);
        holder.setGone(R.id.inner_comment, commentNum <= 0);

        //设置头像
        String portraitUrl = itemData.getPortraitUrl();
        ImageView view = holder.getView(R.id.iv_header);
        view.setOnClickListener(v -> {
            if (listener == null) return;
            long userId = itemData.getUserId();
            listener.onAvatarClick(userId);
        });

        // The gender-based default image is the placeholder while the portrait URL loads.
        ImageLoader.with(view).load(portraitUrl).placeholder(defaultImg).into(view);
    }


    /**
     * Row action callbacks. adapterPosition is the holder position captured when the row was
     * bound. reply is false from the row's own reply buttons and true from a nested comment.
     */
    public interface CommentActionListener {

        //点击头像
        void onAvatarClick(long userId);

        //点击更多评论
        void onMoreCommentsClick(CommentShowBean commentShowBean, int adapterPosition);

        //点击回复
        void onReplyClick(CommentShowBean commentShowBean, int adapterPosition, boolean reply);

        //点赞
        void onLike(int id, boolean like);
    }
}
