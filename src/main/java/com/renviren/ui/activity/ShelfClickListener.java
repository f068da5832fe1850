/*
 * Handles taps on the reader's shelf button: it does nothing until the book has loaded, adds a
 * book not yet on the shelf directly, and asks for confirmation before removing one.
 */
package com.renviren.ui.activity;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;

public class ShelfClickListener implements View.OnClickListener {

    private final ReadActivity activity;

    public ShelfClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    // Click throttling is woven in by SingleClickAspect
    @Override
    @SingleClick(300)
    public void onClick(View v) {
        if (activity.book == null) return;
        if (!activity.book.isInShelf()) {
            activity.toggleShelf();
        } else {
            activity.showRemoveFromShelfDialog();
        }
    }
}
