package com.renviren.ui.listener;

/**
 * Note the order: the flag comes first and the position second.
 */
public interface OnItemChangeCallback {
    /**
     * @param position view 的 position
     * @param b view 是否可以获取view
     */
    void onItemChanged(boolean b, int position);
}
