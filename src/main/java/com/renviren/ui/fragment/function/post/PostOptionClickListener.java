/*
 * Handles taps on the share button by passing the fragment's current postingBean, which is still
 * null before the post loads, to sharePosting.
 */
package com.renviren.ui.fragment.function.post;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;

public class PostOptionClickListener implements View.OnClickListener {
    private final PostImageDetailFragment fragment;

    public PostOptionClickListener(PostImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {
        fragment.sharePosting(fragment.postingBean);
    }
}
