package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPersionCardV2Binding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout ctlToolbar;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivGender;

    @NonNull
    public final android.widget.ImageView ivBackground;

    @NonNull
    public final android.view.View ivImageBgTran;

    @NonNull
    public final android.widget.ImageView ivMore;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivAvatar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutCover;

    @NonNull
    public final android.widget.LinearLayout llFanCount;

    @NonNull
    public final android.widget.LinearLayout layoutToolbarFollow;

    @NonNull
    public final android.widget.LinearLayout llFollowCount;

    @NonNull
    public final android.widget.LinearLayout llLikeCount;

    @NonNull
    public final com.renviren.widget.tab.SimpleTabLayout tabLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvToolbarName;

    @NonNull
    public final android.widget.TextView tvFollowUserCount;

    @NonNull
    public final android.widget.TextView tvFollow;

    @NonNull
    public final android.widget.TextView tvToolbarFollow;

    @NonNull
    public final android.widget.TextView tvUserFollowCount;

    @NonNull
    public final android.widget.TextView tvLikesCount;

    @NonNull
    public final android.widget.TextView tvNickname;

    @NonNull
    public final android.widget.TextView tvAutograph;

    @NonNull
    public final android.widget.TextView tvUserTags;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentPersionCardV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBarLayout,
            com.google.android.material.appbar.CollapsingToolbarLayout ctlToolbar,
            android.widget.ImageView ivBack,
            com.makeramen.roundedimageview.RoundedImageView ivAvatar, // iv_header
            android.widget.ImageView ivBackground,
            android.view.View ivImageBgTran,
            android.widget.ImageView ivMore,
            android.widget.ImageView ivGender, // iv_sex
            androidx.constraintlayout.widget.ConstraintLayout layoutCover, // layout_user_info: the header over the cover
            android.widget.LinearLayout llFanCount,
            android.widget.LinearLayout layoutToolbarFollow,
            android.widget.LinearLayout llFollowCount,
            android.widget.LinearLayout llLikeCount,
            com.renviren.widget.tab.SimpleTabLayout tabLayout,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView tvToolbarName,
            android.widget.TextView tvUserFollowCount, // tv_fan_count: the fans (the server's userFollowCount)
            android.widget.TextView tvFollow,
            android.widget.TextView tvToolbarFollow,
            android.widget.TextView tvFollowUserCount, // tv_follow_count: the users followed (followUserCount)
            android.widget.TextView tvLikesCount,
            android.widget.TextView tvNickname,
            android.widget.TextView tvAutograph,
            android.widget.TextView tvUserTags,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ctlToolbar = ctlToolbar;
        this.ivBack = ivBack;
        this.ivGender = ivGender;
        this.ivBackground = ivBackground;
        this.ivImageBgTran = ivImageBgTran;
        this.ivMore = ivMore;
        this.ivAvatar = ivAvatar;
        this.layoutCover = layoutCover;
        this.llFanCount = llFanCount;
        this.layoutToolbarFollow = layoutToolbarFollow;
        this.llFollowCount = llFollowCount;
        this.llLikeCount = llLikeCount;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvToolbarName = tvToolbarName;
        this.tvFollowUserCount = tvFollowUserCount;
        this.tvFollow = tvFollow;
        this.tvToolbarFollow = tvToolbarFollow;
        this.tvUserFollowCount = tvUserFollowCount;
        this.tvLikesCount = tvLikesCount;
        this.tvNickname = tvNickname;
        this.tvAutograph = tvAutograph;
        this.tvUserTags = tvUserTags;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentPersionCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentPersionCardV2Binding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_persion_card_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersionCardV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
