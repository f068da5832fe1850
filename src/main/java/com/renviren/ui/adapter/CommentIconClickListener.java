/*
 * Sends a tap on a comment's icon to the adapter's comment listener with the same arguments the
 * count view's listener passes, so both views lead to one action.
 */
package com.renviren.ui.adapter;

import android.view.View;

import com.renviren.ui.bean.CommentShowBean;

class CommentIconClickListener implements View.OnClickListener {

    private PostDetailAdapter adapter;
    private CommentShowBean comment;
    private int position;

    CommentIconClickListener(PostDetailAdapter adapter, CommentShowBean comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // With no listener set, the tap is dropped.
        if (adapter.commentListener == null) {
            return;
        }

        adapter.commentListener.onCommentClick(comment, position, false);
    }
}
