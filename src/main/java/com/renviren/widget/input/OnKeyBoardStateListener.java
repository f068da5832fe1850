/*
 * Callback for soft keyboard visibility changes, carrying a height value and a panel height.
 */
package com.renviren.widget.input;

public interface OnKeyBoardStateListener {
    //软键盘显示状态变化
    void onSoftKeyBoardState(boolean visible, int edValue, int panelHeight);
}
