package com.renviren.ui.listener;

/**
 * Both flags arrive together in a single callback per view change.
 */
public interface OnContentFullListener {

    /**
     * 视图改变
     *
     * @param isContentFull false 说明全是tab ,true 内容多
     */
    void onViewChanged(boolean isContentFull, boolean isMainTab);

}
