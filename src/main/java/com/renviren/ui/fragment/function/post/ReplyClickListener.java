/*
 * Opens the input panel for a comment on the post itself: after the login check it clears any
 * reply target, so onInputDone sends type 1.
 */
package com.renviren.ui.fragment.function.post;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;

public class ReplyClickListener implements View.OnClickListener {
    private final PostImageDetailFragment fragment;

    public ReplyClickListener(PostImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        if (PostImageDetailFragment.isLoginRequired(fragment)) {
            return;
        }
        fragment.replyComment = null;
        fragment.isReply = false;
        fragment.binding.ipvInput.showPanel();
    }
}
