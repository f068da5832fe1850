/*
 * Sends a tap on a comment's count view to the adapter's comment listener with the bound comment,
 * its bind-time position and false.
 */
package com.renviren.ui.adapter;

import android.view.View;

import com.renviren.ui.bean.CommentShowBean;

class CommentCountClickListener implements View.OnClickListener {

    private PostDetailAdapter adapter;
    private CommentShowBean comment;
    private int position;

    CommentCountClickListener(PostDetailAdapter adapter, CommentShowBean comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets the tap.
        if (adapter.commentListener == null) {
            return;
        }

        adapter.commentListener.onCommentClick(comment, position, false);
    }
}
