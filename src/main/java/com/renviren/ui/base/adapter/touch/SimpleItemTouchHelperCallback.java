/*
 * Sets the drag rules for a RecyclerView driven by ItemTouchHelper and forwards drag events to a
 * ViewHolderMoveListener. A long press starts a drag and swiping is off; grid layouts allow all
 * four directions, other layouts only vertical moves. onMove refuses to swap rows whose Boolean
 * tags differ, onSelectedChanged reports the picked row and sets its background, and clearView
 * tells the listener the drag has ended.
 */
package com.renviren.ui.base.adapter.touch;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.drag.ViewHolderMoveListener;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Receives onItemSelected, onItemMoved and onItemClear, and is the object that reorders the
     * data.
     */
    public ViewHolderMoveListener listener;
    // -1 disables the background highlight of the dragged item
    public int highlightColor = Color.WHITE;

    public SimpleItemTouchHelperCallback(ViewHolderMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid layouts place items in both rows and columns, so dragging sideways is allowed there
        // too.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        // Items tagged with Boolean.TRUE cannot be dragged
        Object tag = viewHolder.itemView.getTag();
        if (tag instanceof Boolean && (boolean) tag) {
            dragFlags = 0;
        }

        // No swipe directions are returned, so onSwiped has nothing to handle.
        int swipeFlags = 0;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        Object draggedTag = viewHolder.itemView.getTag();
        Object targetTag = target.itemView.getTag();
        // Items with different Boolean tags cannot swap places
        if (draggedTag instanceof Boolean && targetTag instanceof Boolean) {
            if ((boolean) draggedTag != (boolean) targetTag) {
                return false;
            }
        }
        // Returning true tells ItemTouchHelper the move happened, after the listener has already
        // shifted the data.
        listener.onItemMoved(viewHolder, target);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // While the RecyclerView is computing layout the listener is not told, so the scale reset
        // and change callback are skipped for that drag.
        if (!recyclerView.isComputingLayout()) {
            listener.onItemClear(viewHolder);
        }
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Any non-idle state here is a drag, because swiping is disabled.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            listener.onItemSelected(viewHolder);
            // A highlight color of -1 leaves the background untouched both when a drag starts and
            // when it ends.
            if (highlightColor == -1) {
                return;
            }
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    itemView.setBackgroundColor(highlightColor);
                }
            }
        } else {
            if (highlightColor == -1) {
                return;
            }
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    // On return to idle, a holder that is passed in has its background cleared to
                    // transparent.
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }


}
