package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentArticleDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View indicatorPicture;

    @NonNull
    public final android.view.View indicatorWord;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvTabPicture;

    @NonNull
    public final android.widget.TextView tvTabWord;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View indicatorPicture,
            android.view.View indicatorWord,
            android.widget.ImageView ivCover,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView tvTabPicture,
            android.widget.TextView tvTabWord,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorPicture = indicatorPicture;
        this.indicatorWord = indicatorWord;
        this.ivCover = ivCover;
        this.toolbar = toolbar;
        this.tvTabPicture = tvTabPicture;
        this.tvTabWord = tvTabWord;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentArticleDetailBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_article_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
