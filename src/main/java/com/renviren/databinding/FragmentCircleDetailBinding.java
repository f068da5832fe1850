package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCircleDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnFollow;

    @NonNull
    public final android.widget.TextView btnPublish;

    @NonNull
    public final com.renviren.widget.ImageOverlapView imgListMember;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.ImageView ivTopBg;

    @NonNull
    public final android.widget.LinearLayout layoutMember;

    @NonNull
    public final android.widget.TextView moreView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCommentList;

    @NonNull
    public final com.renviren.widget.tab.SimpleTabLayout tabLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolBar;

    @NonNull
    public final android.widget.TextView tvDesp;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvNameMember;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentCircleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView btnFollow,
            android.widget.TextView btnPublish,
            com.renviren.widget.ImageOverlapView imgListMember,
            android.widget.ImageView ivCover,
            android.widget.ImageView ivTopBg,
            android.widget.LinearLayout layoutMember,
            android.widget.TextView moreView,
            androidx.recyclerview.widget.RecyclerView rvCommentList,
            com.renviren.widget.tab.SimpleTabLayout tabLayout,
            androidx.appcompat.widget.Toolbar toolBar,
            android.widget.TextView tvDesp,
            android.widget.TextView tvName,
            android.widget.TextView tvNameMember,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFollow = btnFollow;
        this.btnPublish = btnPublish;
        this.imgListMember = imgListMember;
        this.ivCover = ivCover;
        this.ivTopBg = ivTopBg;
        this.layoutMember = layoutMember;
        this.moreView = moreView;
        this.rvCommentList = rvCommentList;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.tvDesp = tvDesp;
        this.tvName = tvName;
        this.tvNameMember = tvNameMember;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentCircleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCircleDetailBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_circle_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
