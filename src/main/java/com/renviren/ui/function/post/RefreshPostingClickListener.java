/*
 * Passes the detail fragment's current posting, which is null until the detail loads, to the
 * fragment's share action whenever the share control is clicked.
 */
package com.renviren.ui.function.post;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;

public class RefreshPostingClickListener implements View.OnClickListener {
    private final PostImageDetailFragment fragment;

    public RefreshPostingClickListener(PostImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {
        PostImageDetailFragment.requestShare(fragment, fragment.posting);
    }
}
