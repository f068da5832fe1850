package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView backButton;

    @NonNull
    public final android.widget.ImageView backImage;

    @NonNull
    public final android.widget.ImageView headIvLeft;

    @NonNull
    public final android.view.View headIvRight;

    @NonNull
    public final android.view.View headRoot;

    @NonNull
    public final android.view.View headTvRight;

    @NonNull
    public final android.widget.TextView headTvTitle;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivMore;

    @NonNull
    public final android.widget.ImageView ivRight;

    @NonNull
    public final android.widget.ImageView ivShare;

    @NonNull
    public final android.view.View line;

    @NonNull
    public final android.widget.TextView rightText;

    @NonNull
    public final android.widget.LinearLayout titleBar;

    @NonNull
    public final android.widget.FrameLayout titleContainer;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.view.View viewBackground;

    protected LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView backButton,
            android.widget.ImageView backImage,
            android.widget.ImageView headIvLeft,
            android.view.View headIvRight,
            android.view.View headRoot,
            android.view.View headTvRight,
            android.widget.TextView headTvTitle,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivMore,
            android.widget.ImageView ivRight,
            android.widget.ImageView ivShare,
            android.view.View line,
            android.widget.TextView rightText,
            android.widget.LinearLayout titleBar,
            android.widget.FrameLayout titleContainer,
            android.widget.TextView titleText,
            android.widget.TextView tvTitle,
            android.view.View viewBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.backImage = backImage;
        this.headIvLeft = headIvLeft;
        this.headIvRight = headIvRight;
        this.headRoot = headRoot;
        this.headTvRight = headTvRight;
        this.headTvTitle = headTvTitle;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivRight = ivRight;
        this.ivShare = ivShare;
        this.line = line;
        this.rightText = rightText;
        this.titleBar = titleBar;
        this.titleContainer = titleContainer;
        this.titleText = titleText;
        this.tvTitle = tvTitle;
        this.viewBackground = viewBackground;
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LayoutTitleBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.layout_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
