package com.renviren.ui.listener;

/**
 * Takes no arguments; the caller decides when bottomNav is shown.
 */
public interface OnMainListener {
    /**
     * 该事件应该由需要显示 bottomNav 的 Fragment 触发
     */
    void onMainView();
}
