package com.renviren.ui.listener;

/**
 * ItemTouchHelperCallback calls onItemSwap on each drag step and onKeyUp on release.
 */
public interface OnItemPositionListener {
    /**
     * @param fromPos 开始的 Position
     * @param targetPos 目标 Position
     */
    void onItemSwap(int fromPos, int targetPos);

    /**
     *  移动过程的 结束时的 Position
     * @param targetPos
     */
    void onItemMoved(int targetPos);
    //抬起时 Position
    void onKeyUp(int position);
}
