/*
 * Fades list rows in as the list grows downward: each time a holder is attached to the window, its
 * layout position goes to animateItemIn, which fades it from alpha 0 to 1 only if it is past
 * lastAnimatedPosition, then records it.
 */
package com.renviren.ui.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseAnimatorListAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public int lastAnimatedPosition = -1;

    public final void animateItemIn(final BaseViewHolder holder, final int position) {
        // Rows with a position no greater than the recorded one appear without fading; after row 7
        // has faded, scrolling back to row 3 skips.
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

    protected BaseAnimatorListAdapter() {
        super(0);
    }
}
