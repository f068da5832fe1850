/*
 * Forwards a click to the owning CommentDetailFragment's goBack; the title bar's back arrow uses
 * it.
 */
package com.renviren.ui.function.topic;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final CommentDetailFragment fragment;

    public BackClickListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }

}
