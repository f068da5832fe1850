/*
 * Item decoration that adds space dp before the first item and after the last, leaving the gaps
 * between items unchanged.
 */
package com.xy51.libcommon.widget.recycle;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    //这个方法针对每一个item 去调调整间距
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,@NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        if (parent.getChildPosition(view)==0){
            // space is taken as dp and converted to pixels for this view's context, so 8 gives 8
            // dp on any screen density.
            outRect.left= AutoSizeUtils.dp2px(view.getContext(),space);
        }

        int itemCount = state.getItemCount();
        int position = parent.getChildLayoutPosition(view);
        // A single-item list gets both the left and the right space.
        if (position==itemCount-1){
            outRect.right=AutoSizeUtils.dp2px(view.getContext(),space);
        }

    }
}
