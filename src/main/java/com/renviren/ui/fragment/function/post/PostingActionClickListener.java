/*
 * Click handler for the share button that passes the fragment's current posting to its
 * sharePosting method, annotated with SingleClick(300).
 */
package com.renviren.ui.fragment.function.post;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;

public class PostingActionClickListener implements View.OnClickListener {

    private final PostVideoDetailFragment fragment;

    public PostingActionClickListener(PostVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick(300)
    @Override public void onClick(View v) {
        fragment.sharePosting(fragment.posting);
    }
}
