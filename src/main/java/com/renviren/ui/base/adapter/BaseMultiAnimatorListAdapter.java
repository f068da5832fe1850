/*
 * Gives multi-type list adapters the same fade-in as rows first appear: each attach to the window
 * passes the holder's layout position to animateItemIn, which fades the row from alpha 0 to 1 only
 * when that position is greater than lastAnimatedPosition, then stores it.
 */
package com.renviren.ui.base.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseMultiAnimatorListAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, VH> {
    /**
     * Starts at -1 so position 0 fades on first attach; resetting it to -1 lets rows fade in
     * again.
     */
    public int lastAnimatedPosition = -1;

    public final void animateItemIn(final BaseViewHolder holder, final int position) {
        if (lastAnimatedPosition >= position) {
            return;
        }
        holder.itemView.setAlpha(0);
        holder.itemView.animate().alpha(1).start();
        lastAnimatedPosition = position;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        animateItemIn(holder, holder.getLayoutPosition());
    }
}
