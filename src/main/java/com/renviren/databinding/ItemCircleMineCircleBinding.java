/*
 * Holds typed references to a cover image view and two text views, recommend and title, stored
 * once in final fields. A concrete subclass supplies them after mapping the inflated layout.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCircleMineCircleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvRecommend;
    @NonNull
    public final TextView tvTitle;

    public ItemCircleMineCircleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivCover, TextView tvRecommend, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvRecommend = tvRecommend;
        this.tvTitle = tvTitle;
    }
}
