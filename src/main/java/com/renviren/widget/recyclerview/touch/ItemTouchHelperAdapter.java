package com.renviren.widget.recyclerview.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks from the touch helper to the adapter. SimpleItemTouchHelperCallback only sends move,
 * select and clear.
 */
public interface ItemTouchHelperAdapter {

    /**
     * 当交换位置的回调
     *
     * @param srcHolder  起始位置
     * @param destHolder 终止位置
     */
    void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder destHolder);


    /**
     * 左右滑动时的回调
     *
     * @param holder item条目
     */
    void onItemDissmiss(RecyclerView.ViewHolder holder);


    /**
     * 移动结束
     */
    void onItemClear(RecyclerView.ViewHolder holder);

    /**
     * 当选择某个条目时的回调
     */
    void onItemSelect(RecyclerView.ViewHolder holder);
}
