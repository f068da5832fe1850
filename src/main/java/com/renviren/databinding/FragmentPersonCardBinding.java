package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPersonCardBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout ctlToolbar;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivFollow;

    @NonNull
    public final android.widget.ImageView ivFollow1;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivHeader;

    @NonNull
    public final android.widget.ImageView ivImageBg;

    @NonNull
    public final android.widget.ImageView ivMore;

    @NonNull
    public final android.widget.LinearLayout llFollow;

    @NonNull
    public final android.widget.LinearLayout llFollow1;

    @NonNull
    public final magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final androidx.constraintlayout.widget.Placeholder plLine1;

    @NonNull
    public final androidx.constraintlayout.widget.Placeholder plLine2;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView toolbarTitle;

    @NonNull
    public final android.widget.TextView tvAge;

    @NonNull
    public final android.widget.TextView tvArea;

    @NonNull
    public final android.widget.TextView tvFollow;

    @NonNull
    public final android.widget.TextView tvFollow1;

    @NonNull
    public final android.widget.TextView tvNickname;

    @NonNull
    public final android.view.View vBgBottom;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentPersonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBarLayout,
            com.google.android.material.appbar.CollapsingToolbarLayout ctlToolbar,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivFollow,
            android.widget.ImageView ivFollow1,
            com.makeramen.roundedimageview.RoundedImageView ivHeader,
            android.widget.ImageView ivImageBg,
            android.widget.ImageView ivMore,
            android.widget.LinearLayout llFollow,
            android.widget.LinearLayout llFollow1,
            magicindicator.MagicIndicator magicIndicator,
            androidx.constraintlayout.widget.Placeholder plLine1,
            androidx.constraintlayout.widget.Placeholder plLine2,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView toolbarTitle,
            android.widget.TextView tvAge,
            android.widget.TextView tvArea,
            android.widget.TextView tvFollow,
            android.widget.TextView tvFollow1,
            android.widget.TextView tvNickname,
            android.view.View vBgBottom,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ctlToolbar = ctlToolbar;
        this.ivBack = ivBack;
        this.ivFollow = ivFollow;
        this.ivFollow1 = ivFollow1;
        this.ivHeader = ivHeader;
        this.ivImageBg = ivImageBg;
        this.ivMore = ivMore;
        this.llFollow = llFollow;
        this.llFollow1 = llFollow1;
        this.magicIndicator = magicIndicator;
        this.plLine1 = plLine1;
        this.plLine2 = plLine2;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvAge = tvAge;
        this.tvArea = tvArea;
        this.tvFollow = tvFollow;
        this.tvFollow1 = tvFollow1;
        this.tvNickname = tvNickname;
        this.vBgBottom = vBgBottom;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentPersonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentPersonCardBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_person_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
