/*
 * Toggles the like on the fragment's main comment: asks the host to like or unlike it, then
 * updates the flag, icon and count right away without waiting for a response.
 */
package com.renviren.ui.function.topic;

import android.view.View;

import com.renviren.R;

public class LikeClickListener implements View.OnClickListener {
    public final CommentDetailFragment fragment;

    public LikeClickListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 主评论尚未加载时不处理
        if (fragment.mainComment == null) {
            return;
        }
        int commentId = fragment.mainComment.getId();
        boolean like = !fragment.mainComment.isLike();

        fragment.optListener.likeCommentOrNot(commentId, like);
        fragment.mainComment.setLikeFlag(like ? 1 : 0);
        //修改界面上的点赞状态
        fragment.headerView.findViewById(R.id.iv_like).setSelected(like);
        // Example: 5 likes while unliked becomes 6, and tapping again returns it to 5.
        int change = like ? 1 : -1;
        fragment.mainComment.setLikeNum(fragment.mainComment.getLikeNum() + change);
        fragment.likeNumText.setText((String.valueOf(fragment.mainComment.getLikeNum())));
    }
}
