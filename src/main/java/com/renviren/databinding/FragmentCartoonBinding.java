package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCartoonBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final android.widget.ImageView ivAdd;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivImageBg;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvImage;

    @NonNull
    public final android.widget.TextView toolbarTitle;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected FragmentCartoonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBarLayout,
            android.widget.ImageView ivAdd,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivImageBg,
            androidx.recyclerview.widget.RecyclerView rvImage,
            android.widget.TextView toolbarTitle,
            android.widget.TextView tvContent,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivImageBg = ivImageBg;
        this.rvImage = rvImage;
        this.toolbarTitle = toolbarTitle;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentCartoonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCartoonBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_cartoon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartoonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
