package com.renviren.ui.listener;

import com.renviren.ui.base.BaseFragment;

/**
 * The int of startFragment is named args, while startFragmentForResult takes a request code.
 */
public interface OnStartFragmentListener {

    default void startFragment(BaseFragment fragment, int args) {
    }

    void startFragment(BaseFragment fragment);

    /**
     * 获取 from 的 index
     *
     * @param from leftNav 的位置
     * @param to   fragment 的位置
     */
    default void onChangeTab(int from, int to) {
    }

    default void startFragmentForResult(BaseFragment fragment, int code) {
    }

}
