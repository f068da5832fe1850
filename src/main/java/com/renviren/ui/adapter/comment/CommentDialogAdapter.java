/*
 * Binds a comment dialog list with four item types: 1 is a parent comment, 2 is a child comment, 3
 * is a "more" entry, and 4 is an empty placeholder. The constructor registers the clickable child
 * views, and the bind methods tag several of them with the row's item type. A child comment that
 * is a reply shows "回复 nickname : content", where the nickname carries an AtUserSpan. A click on
 * that span reaches this adapter's AvatarClickListener through getListener.
 */
package com.renviren.ui.adapter.comment;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renviren.R;
import com.xy51.libcommon.bean.CommentBean;

import app.ui.misc.TimeUtils2;
import app.ui.util.image.ImageUtils;

import java.util.List;

public class CommentDialogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * May be null; getListener hands it to AtUserSpan, which skips the callback when it is null.
     */
    public AvatarClickListener listener;

    public CommentDialogAdapter(List list) {
        // The raw list becomes the adapter's initial data.
        super(list);
        addItemType(1, R.layout.item_comment_new);
        addItemType(2, R.layout.item_comment_child_new);
        addItemType(3, R.layout.item_comment_new_more);
        addItemType(4, R.layout.view_empty);
        // Taps on views with these ids are reported through the base adapter's child-click
        // callback.
        addChildClickViewIds(R.id.ll_like, R.id.rl_group, R.id.iv_header, R.id.rl_empty, R.id.ll_group);
    }

    /**
     * Static accessor used by AtUserSpan.notifyUserClick; it returns null when no listener is set.
     */
    public static AvatarClickListener getListener(CommentDialogAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        // Item types outside 1 to 4 fall through, and the row is left unbound.
        switch (item.getItemType()) {
            case 1:
                // Types 1 and 2 must be CommentBean instances, or the cast throws.
                CommentBean commentBean = (CommentBean) item;
                bindParentComment(holder, commentBean);
                break;
            case 2:
                CommentBean childComment = (CommentBean) item;
                bindChildComment(holder, childComment);
                break;
            case 3:
                bindMoreItem(holder, item);
                break;

            case 4:
                bindEmptyView(holder, item);
                break;
        }

    }

    public final void bindEmptyView(BaseViewHolder holder, MultiItemEntity item) {
        //如果没有更多的评论
        holder.getView(R.id.rl_empty).setTag(item.getItemType());
        holder.setGone(R.id.tv_btn, true);
        holder.setText(R.id.tv_empty_tips, "第一条评论就在等你～～");
    }

    public final void bindMoreItem(BaseViewHolder holder, MultiItemEntity data) {
        holder.getView(R.id.ll_group).setTag(data.getItemType());
    }

    //绑定主评论
    public final void bindParentComment(BaseViewHolder holder, CommentBean data) {
        LinearLayout likeBtn = holder.getView(R.id.ll_like);
        RelativeLayout group = holder.getView(R.id.rl_group);
        ImageView ivIcon = holder.getView(R.id.iv_header);
        ImageView ivLike = holder.getView(R.id.iv_like);
        TextView tvLikeCount = holder.getView(R.id.tv_like_count);
        TextView tvContent = holder.getView(R.id.tv_content);
        likeBtn.setTag(data.getItemType());
        group.setTag(data.getItemType());

        // A comment that is not liked shows icon_post_item_like; a liked one shows ic_like.
        ivLike.setImageResource(!data.isLike() ? R.mipmap.icon_post_item_like : R.mipmap.ic_like);
        tvLikeCount.setText("" + data.getLikeNum());
        // The count text is always set, but it is hidden when the count is 0 or below.
        tvLikeCount.setVisibility(data.getLikeNum() <= 0 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_time, TimeUtils2.formatTime(data.getCreateTime()));
        // An empty or null nickname shows as a single space.
        String name = TextUtils.isEmpty(data.getNickName()) ? " " : data.getNickName();
        holder.setText(R.id.tv_user_name, name);
        tvContent.setText(!TextUtils.isEmpty(data.getContent()) ? data.getContent() : " ");
        ImageUtils.loadAvatar(ivIcon, data.getPortraitUrl(), false);
    }

    //绑定子评论
    public final void bindChildComment(BaseViewHolder holder, CommentBean data) {
        LinearLayout likeBtn = holder.getView(R.id.ll_like);
        RelativeLayout group = holder.getView(R.id.rl_group);
        RoundedImageView ivIcon = holder.getView(R.id.iv_header);
        ImageView ivLike = holder.getView(R.id.iv_like);
        TextView tvLikeCount = holder.getView(R.id.tv_like_count);
        TextView tvContent = holder.getView(R.id.tv_content);
        likeBtn.setTag(data.getItemType());
        group.setTag(data.getItemType());

        ImageUtils.loadAvatar(ivIcon, data.getPortraitUrl(), false);
        ivLike.setImageResource(!data.isLike() ? R.mipmap.icon_post_item_like : R.mipmap.ic_like);
        tvLikeCount.setText("" + data.getLikeNum());
        tvLikeCount.setVisibility(data.getLikeNum() <= 0 ? View.GONE : View.VISIBLE);
        // The movement method is cleared for plain text because recycled views would otherwise
        // keep link handling from an earlier reply row.
        if (!data.isReply()) {
            tvContent.setText(data.getContent());
            tvContent.setMovementMethod(null);
        } else {
            tvContent.setText(buildReplyText(getContext(), data.getAtNickName(), data.getAtUserId(), data.getContent()));
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        holder.setText(R.id.tv_time, TimeUtils2.formatTime(data.getCreateTime()));
        String name = TextUtils.isEmpty(data.getNickName()) ? " " : data.getNickName();
        holder.setText(R.id.tv_user_name, name);
    }


    public SpannableString buildReplyText(Context context, String nickname, long userId, String content) {
        // A null nickname is formatted as "null" but gets no span, because TextUtils.isEmpty
        // treats null as empty.
        String text = String.format("回复 %s : %s", nickname, content);
        SpannableString spannable = new SpannableString(text);
        // 昵称部分可点击
        if (!TextUtils.isEmpty(nickname)) {
            // +3 是因为增加了回复两个字符和一个空格
            final int end = nickname.length() + "回复".length() + 1;
            // Each call creates a new span holding this adapter and the replied-to user id.
            spannable.setSpan(new AtUserSpan(this, context, userId), 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Receives the id of the user whose nickname span was clicked.
     */
    public interface AvatarClickListener {
        void onAvatarClick(long userId);
    }
}
