package com.renviren.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing of the two-column recommendation grid: half of space (px) on each side of an item, so
 * neighbouring columns sit space apart, and space below it. Full-span rows (headers) get none.
 */
public class GlideHeaderView extends RecyclerView.ItemDecoration {

    private final int space;

    public GlideHeaderView(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                && ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).isFullSpan()) {
            return;
        }
        outRect.set(space / 2, 0, space / 2, space);
    }
}
