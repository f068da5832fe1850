/*
 * Opens the input panel for a comment on the post itself: after the login check it clears the
 * reply target and flag, so onInputDone sends comment type 1.
 */
package com.renviren.ui.function.post;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;

public class ShowInputPanelListener implements View.OnClickListener {
    private final PostImageDetailFragment fragment;

    public ShowInputPanelListener(PostImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {
        if (fragment.checkNeedLogin()) {
            return;
        }
        fragment.replyTarget = null;
        fragment.replyToComment = false;
        fragment.binding.ipvInput.showPanel();
    }
}
