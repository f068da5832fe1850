/*
 * Callback reporting an item id together with its new like state.
 */
package com.renviren.ui.listener;

public interface OnLikeListener {
    void onLike(int id, boolean isLike);
}
