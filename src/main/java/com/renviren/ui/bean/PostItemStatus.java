/*
 * Mutable holder for a list row's status code, position, view holder and video flag.
 */
package com.renviren.ui.bean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PostItemStatus {

    public int status = 0;
    public int position;
    public BaseViewHolder mViewHolder;
    public boolean isVideo;
}
