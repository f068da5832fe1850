/*
 * Item decoration that gives each item of a linear list a trailing gap the size of the divider
 * drawable. Header and footer positions, counted by headerFooterCount, get no gap.
 */
package com.xy51.libcommon.widget.recycle;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearHeaderFooterItemDecotation extends RecyclerView.ItemDecoration {

    public Drawable divider;

    /**
     * Index 0 holds the header count and index 1 the footer count; this array and divider must
     * both be set before layout.
     */
    public int[] headerFooterCount;

    public int orientation;

    public final boolean isHeaderOrFooter(int position, int lastPosition) {
        if (position < headerFooterCount[0]) {
            return true;
        }

        // lastPosition is the adapter's item count, so with 10 items and 2 footers, positions 8
        // and 9 count as footers.
        if (position >= lastPosition - headerFooterCount[1]) {
            return true;
        }

        // This holds when position equals lastPosition + headers - 1; with no headers and 10 items
        // that is position 9.
        if (position - headerFooterCount[0] + 1 == lastPosition) {
            return true;
        }
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
        int count = parent.getAdapter().getItemCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0,
                    isHeaderOrFooter(itemPosition, count) ? 0 : divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, isHeaderOrFooter(itemPosition, count) ? 0 : divider.getIntrinsicWidth(),
                    0);
        }
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent) {

    }
}
