package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCategoryDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.ImageView ivFollow;

    @NonNull
    public final android.widget.ImageView ivLayoutMode;

    @NonNull
    public final magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvDescription;

    @NonNull
    public final android.widget.TextView tvFollowNum;

    @NonNull
    public final android.widget.TextView tvLayoutMode;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentCategoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivCover,
            android.widget.ImageView ivFollow,
            android.widget.ImageView ivLayoutMode,
            magicindicator.MagicIndicator magicIndicator,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView tvDescription,
            android.widget.TextView tvFollowNum,
            android.widget.TextView tvLayoutMode,
            android.widget.TextView tvName,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivFollow = ivFollow;
        this.ivLayoutMode = ivLayoutMode;
        this.magicIndicator = magicIndicator;
        this.toolbar = toolbar;
        this.tvDescription = tvDescription;
        this.tvFollowNum = tvFollowNum;
        this.tvLayoutMode = tvLayoutMode;
        this.tvName = tvName;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCategoryDetailBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_category_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
