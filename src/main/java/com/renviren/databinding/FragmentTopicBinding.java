package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTopicBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final android.widget.TextView btnShare;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clickBlockView;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.ImageView ivFollowAdd;

    @NonNull
    public final magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final android.widget.TextView tvFollow;

    @NonNull
    public final android.widget.TextView tvFollowNum;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvTopicName;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBarLayout,
            android.widget.TextView btnShare,
            androidx.constraintlayout.widget.ConstraintLayout clickBlockView,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivCover,
            android.widget.ImageView ivFollowAdd,
            magicindicator.MagicIndicator magicIndicator,
            android.widget.TextView tvFollow,
            android.widget.TextView tvFollowNum,
            android.widget.TextView tvTitle,
            android.widget.TextView tvTopicName,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnShare = btnShare;
        this.clickBlockView = clickBlockView;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.ivFollowAdd = ivFollowAdd;
        this.magicIndicator = magicIndicator;
        this.tvFollow = tvFollow;
        this.tvFollowNum = tvFollowNum;
        this.tvTitle = tvTitle;
        this.tvTopicName = tvTopicName;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentTopicBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_topic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
