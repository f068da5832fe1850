/*
 * Binds a flat list of comment dialog rows of four kinds (top-level comments, child comments, a
 * "more" row and an empty-state row), each mapped to its own layout in the constructor. convert
 * sends each row by its type code to one bind method. That method fills the views and registers
 * child clicks with the base adapter, tagging the clicked view with the row type. Child comments
 * that are replies get text from buildReplyText, whose nickname span calls back through
 * replyListener.
 */
package com.renviren.ui.adapter;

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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renviren.R;
import app.ui.util.glide.ImageLoader;
import com.renviren.util.TimeFormatter;
import com.xy51.libcommon.bean.CommentBean;

import java.util.List;

public class CommentDialogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Read by ReplyTextSpan when a reply nickname is tapped; while it is null, those taps do
     * nothing.
     */
    ReplyClickListener replyListener;

    /**
     * Each element must report one of the four type codes registered here, and rows with type 1 or
     * 2 must be CommentBean instances because convert casts them.
     */
    public CommentDialogAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_comment_new);
        addItemType(2, R.layout.item_comment_child_new);
        addItemType(3, R.layout.item_comment_new_more);
        addItemType(4, R.layout.view_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                convertComment(helper, (CommentBean) item);
                break;
            case 2:
                convertChildComment(helper, (CommentBean) item);
                break;
            case 3:
                convertMoreItem(helper, item);
                break;
            case 4:
                convertEmptyItem(helper, item);
                break;
            default:
                break;
        }
    }

    private void convertComment(BaseViewHolder helper, CommentBean item) {
        LinearLayout llLike = helper.getView(R.id.ll_like);
        RelativeLayout llGroup = helper.getView(R.id.rl_group);
        RoundedImageView mIvHead = helper.getView(R.id.iv_header);
        ImageView mIvLike = helper.getView(R.id.iv_like);
        TextView mTvLikeCount = helper.getView(R.id.tv_like_count);
        TextView mTvContent = helper.getView(R.id.tv_content);
        // Clears any listener set directly on the view before the base adapter registers the
        // ll_like click; the tag tells the click handler a top-level like from a child like, since
        // both layouts share these ids.
        llLike.setOnClickListener(null);
        llLike.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_like);
        llGroup.setTag(item.getItemType());
        helper.addOnClickListener(R.id.rl_group);
        helper.addOnClickListener(R.id.iv_header);

        mIvLike.setImageResource(item.isLike() ? R.mipmap.icon_topic_post_item_like_blue : R.mipmap.icon_topic_post_item_like);
        mTvLikeCount.setText(item.getLikeNum() + "");
        // A count of zero or below hides the number and leaves only the icon.
        mTvLikeCount.setVisibility(item.getLikeNum() > 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_time, TimeFormatter.format(item.getCreateTime()));
        // A null or empty name or content shows a single space instead.
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getNickName()) ? " " : item.getNickName());
        mTvContent.setText(TextUtils.isEmpty(item.getContent()) ? " " : item.getContent());
        ImageLoader.load(mIvHead, item.getPortraitUrl());
    }

    private void convertChildComment(BaseViewHolder helper, CommentBean item) {
        LinearLayout llLike = helper.getView(R.id.ll_like);
        RelativeLayout llGroup = helper.getView(R.id.rl_group);
        RoundedImageView mIvHead = helper.getView(R.id.iv_header);
        ImageView mIvLike = helper.getView(R.id.iv_like);
        TextView mTvLikeCount = helper.getView(R.id.tv_like_count);
        TextView mTvContent = helper.getView(R.id.tv_content);
        llLike.setOnClickListener(null);
        llLike.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_like);
        llGroup.setTag(item.getItemType());
        helper.addOnClickListener(R.id.rl_group);
        helper.addOnClickListener(R.id.iv_header);
        ImageLoader.load(mIvHead, item.getPortraitUrl());
        mIvLike.setImageResource(item.isLike() ? R.mipmap.icon_topic_post_item_like_blue : R.mipmap.icon_topic_post_item_like);
        mTvLikeCount.setText(item.getLikeNum() + "");
        mTvLikeCount.setVisibility(item.getLikeNum() > 0 ? View.VISIBLE : View.GONE);
        // Both branches set the movement method because view holders are reused: a holder that
        // last showed a reply would otherwise keep link handling for plain text.
        if (!item.isReply()) {
            mTvContent.setText(item.getContent());
            mTvContent.setMovementMethod(null);
        } else {
            mTvContent.setText(buildReplyText(mContext, item.getAtNickName(), item.getAtUserId(), item.getContent()));
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        helper.setText(R.id.tv_time, TimeFormatter.format(item.getCreateTime()));
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getNickName()) ? " " : item.getNickName());
    }

    private void convertMoreItem(BaseViewHolder helper, MultiItemEntity item) {
        LinearLayout llMore = helper.getView(R.id.ll_group);
        // The more and empty rows show no data; they only carry their type tag and a click
        // registration.
        llMore.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_group);
    }

    private void convertEmptyItem(BaseViewHolder helper, MultiItemEntity item) {
        View llEmpty = helper.getView(R.id.rl_empty);
        llEmpty.setTag(item.getItemType());
        helper.addOnClickListener(R.id.rl_empty);
    }

    /**
     * The prefix takes two characters, so a nickname "abc" gets the span [2, 6), which covers
     * indices 2 to 5. With a null or empty nickname no span is added and the text is not
     * clickable.
     */
    public SpannableString buildReplyText(Context context, String nickName, final long userId, String content) {
        String reply = String.format("回复 %s : %s", nickName, content);
        SpannableString spannableString = new SpannableString(reply);
        if (!TextUtils.isEmpty(nickName)) {
            // clickable range covers the space after the prefix and the nickname
            spannableString.setSpan(new ReplyTextSpan(this, context, userId), 2, 2 + nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Receives the user id that was captured when the span was built.
     */
    public interface ReplyClickListener {
        void onReplyClick(long userId);
    }
}
