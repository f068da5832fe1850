/*
 * Lets RecyclerView items be dragged in any of four directions after a long press, with swiping
 * disabled, and forwards each step to an OnItemPositionListener. onMove reports every swap through
 * onItemSwap and sets changed; clearView reports the release position through onKeyUp and then
 * resets changed. While an item is picked up its background turns light gray, and it goes back to
 * transparent when the drag ends.
 */
package com.renviren.ui.listener;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public OnItemPositionListener mItemPositionListener;
    public boolean changed = false;
    public boolean isHadMove = true;
    public boolean isHadDelete;
    public Context mContext;

    public ItemTouchHelperCallback(OnItemPositionListener mItemPositionListener, Context mContext) {
        this.mItemPositionListener = mItemPositionListener;
        this.mContext = mContext;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are passed as 0, so ItemTouchHelper starts no swipe and onSwiped is left
        // empty.
        int dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Layout positions are used, so the listener gets on-screen indices; for example, dragging
        // item 2 over item 3 calls onItemSwap(2, 3).
        int fromPos = viewHolder.getLayoutPosition();
        int targetPos = target.getLayoutPosition();
        mItemPositionListener.onItemSwap(fromPos, targetPos);
        changed = true;

        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder != null && viewHolder.itemView != null) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
        }
        if (actionState == 4 || actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder != null && viewHolder.itemView != null) {
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        // The adapter position, unlike the layout positions in onMove, follows the adapter's
        // latest data, and it can be RecyclerView.NO_POSITION if the holder was removed.
        int position = viewHolder.getAdapterPosition();
        mItemPositionListener.onKeyUp(position);
        // The superclass's view cleanup runs only when at least one onMove happened during this
        // drag.
        if (changed) {
            super.clearView(recyclerView, viewHolder);
        }
        changed = false;
    }

    public void setHadMove(boolean hadMove) {
        isHadMove = hadMove;
    }

    public void setHadDelete(boolean hadDelete) {
        isHadDelete = hadDelete;
    }
}
