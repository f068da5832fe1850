package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPersonCardNewBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout ctlToolbar;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivFollowIcon;

    @NonNull
    public final android.widget.ImageView ivFollowIconTop;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivCover;

    @NonNull
    public final android.widget.ImageView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivMore;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUserInfo;

    @NonNull
    public final android.widget.LinearLayout llFanCount;

    @NonNull
    public final android.widget.LinearLayout llFollow;

    @NonNull
    public final android.widget.LinearLayout llFollowTop;

    @NonNull
    public final android.widget.LinearLayout llFollowCount;

    @NonNull
    public final com.renviren.widget.tab.SimpleTabLayout tabLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvFanCount;

    @NonNull
    public final android.widget.TextView tvFollow;

    @NonNull
    public final android.widget.TextView tvFollowTop;

    @NonNull
    public final android.widget.TextView tvFollowCount;

    @NonNull
    public final android.widget.TextView tvNickname;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentPersonCardNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBarLayout,
            com.google.android.material.appbar.CollapsingToolbarLayout ctlToolbar,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivFollowIcon,
            android.widget.ImageView ivFollowIconTop,
            com.makeramen.roundedimageview.RoundedImageView ivCover,
            android.widget.ImageView ivAvatar,
            android.widget.ImageView ivMore,
            androidx.constraintlayout.widget.ConstraintLayout clUserInfo,
            android.widget.LinearLayout llFanCount,
            android.widget.LinearLayout llFollow,
            android.widget.LinearLayout llFollowTop,
            android.widget.LinearLayout llFollowCount,
            com.renviren.widget.tab.SimpleTabLayout tabLayout,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView tvTitle,
            android.widget.TextView tvFanCount,
            android.widget.TextView tvFollow,
            android.widget.TextView tvFollowTop,
            android.widget.TextView tvFollowCount,
            android.widget.TextView tvNickname,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ctlToolbar = ctlToolbar;
        this.ivBack = ivBack;
        this.ivFollowIcon = ivFollowIcon;
        this.ivFollowIconTop = ivFollowIconTop;
        this.ivCover = ivCover;
        this.ivAvatar = ivAvatar;
        this.ivMore = ivMore;
        this.clUserInfo = clUserInfo;
        this.llFanCount = llFanCount;
        this.llFollow = llFollow;
        this.llFollowTop = llFollowTop;
        this.llFollowCount = llFollowCount;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvFanCount = tvFanCount;
        this.tvFollow = tvFollow;
        this.tvFollowTop = tvFollowTop;
        this.tvFollowCount = tvFollowCount;
        this.tvNickname = tvNickname;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentPersonCardNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentPersonCardNewBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_person_card_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonCardNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
