/*
 * Sends a tap on a comment author's avatar to the adapter's comment listener as a user click that
 * carries only the comment's user id.
 */
package com.renviren.ui.adapter;

import android.view.View;

import com.renviren.ui.bean.CommentShowBean;

class HeaderClickListener implements View.OnClickListener {

    private PostDetailAdapter adapter;
    private CommentShowBean comment;

    HeaderClickListener(PostDetailAdapter adapter, CommentShowBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set.
        if (adapter.commentListener == null) {
            return;
        }

        adapter.commentListener.onUserClick(comment.getUserId());
    }

}
