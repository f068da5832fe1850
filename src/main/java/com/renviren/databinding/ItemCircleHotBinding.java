package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCircleHotBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llPics;

    @NonNull
    public final android.widget.ImageView ivPic1;

    @NonNull
    public final android.widget.ImageView ivPic2;

    @NonNull
    public final android.widget.ImageView ivPic3;

    @NonNull
    public final android.widget.TextView tvAttention;

    @NonNull
    public final android.widget.TextView tvBrief;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected ItemCircleHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout llPics,
            android.widget.ImageView ivPic1,
            android.widget.ImageView ivPic2,
            android.widget.ImageView ivPic3,
            android.widget.TextView tvAttention,
            android.widget.TextView tvBrief,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llPics = llPics;
        this.ivPic1 = ivPic1;
        this.ivPic2 = ivPic2;
        this.ivPic3 = ivPic3;
        this.tvAttention = tvAttention;
        this.tvBrief = tvBrief;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemCircleHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemCircleHotBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.item_circle_hot, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
