/*
 * Single callback carrying one boolean about scrolling past a banner.
 */
package com.renviren.ui.listener;

public interface OnExceedListener {
    //tab是否到达顶部  true说明到达顶部
    void onScrollExceedBanner(boolean flag);
}
