/*
 * Connects ItemTouchHelper to an ItemTouchHelperAdapter for long-press drag reordering with
 * swiping disabled. Each drag step calls onItemMove on the adapter. When a row is picked up, the
 * adapter's onItemSelect runs, and when the drag ends, clearView calls onItemClear. A background
 * color given to the constructor is applied while a row is held and cleared to transparent
 * afterwards.
 */
package com.renviren.widget.recyclerview.touch;

import android.graphics.Color;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public ItemTouchHelperAdapter mAdapter;
    /**
     * -1 means no background highlight. Opaque white has the color int -1, so it cannot be used as
     * the highlight.
     */
    public int isBgColor = -1;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.mAdapter = adapter;
    }

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, int bgColor) {
        this.mAdapter = adapter;
        this.isBgColor = bgColor;
    }

    /**
     * 设置滑动类型标记 返回一个整数类型的标识
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows can be dragged in all four directions. Swipe flags are 0, so onSwiped never
        // triggers a dismissal.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * 拖动item回调
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the step was accepted, so the drag continues from
        // the target's position.
        mAdapter.onItemMove(viewHolder, target);
        return true;
    }

    /**
     * 侧滑item回调
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 是否支持长按拖动
        return true;
    }

    /**
     * 是否可以左右侧滑 失效
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 当滑动状态改变时的回调
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        //设置触摸模式
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Any non-idle state, meaning a drag here, asks the adapter to enlarge the row.
            mAdapter.onItemSelect(viewHolder);
            if (isBgColor != -1) {
                if (viewHolder != null && viewHolder.itemView != null){
                    viewHolder.itemView.setBackgroundColor(isBgColor);
                }
            }
        } else {
            // ItemTouchHelper passes a null holder when it returns to idle, so this reset is
            // guarded and clearView also clears the background.
            if (isBgColor != -1) {
                if (viewHolder != null && viewHolder.itemView != null){
                    viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * 当动画结束时清除ViewHolder状态（滑动结束状态）
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (isBgColor != -1 && viewHolder.itemView != null) {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        // While RecyclerView is computing layout, onItemClear is skipped, so neither the scale
        // reset nor the change report runs for this holder.
        if (!recyclerView.isComputingLayout()) {
            mAdapter.onItemClear(viewHolder);
        }
    }

}
