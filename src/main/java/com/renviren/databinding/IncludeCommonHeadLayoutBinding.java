package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeCommonHeadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView backButton;

    @NonNull
    public final android.widget.ImageView backImage;

    @NonNull
    public final android.widget.TextView deleteButton;

    @NonNull
    public final android.widget.LinearLayout headBar;

    @NonNull
    public final android.widget.ImageView headIvBack;

    @NonNull
    public final android.widget.TextView headIvLeft;

    @NonNull
    public final android.view.View headIvRight;

    @NonNull
    public final android.view.View headLine;

    @NonNull
    public final android.widget.TextView headTvRight;

    @NonNull
    public final android.widget.TextView headTvTitle;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivMore;

    @NonNull
    public final android.widget.ImageView ivRight;

    @NonNull
    public final android.widget.LinearLayout layoutHead;

    @NonNull
    public final android.widget.TextView rightButton;

    @NonNull
    public final android.widget.ImageView rightIcon;

    @NonNull
    public final android.widget.TextView rightText;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView tvRight;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.view.View viewLine;

    @NonNull
    public final android.widget.LinearLayout viewTitleBar;

    protected IncludeCommonHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView backButton,
            android.widget.ImageView backImage,
            android.widget.TextView deleteButton,
            android.widget.LinearLayout headBar,
            android.widget.ImageView headIvBack,
            android.widget.TextView headIvLeft,
            android.view.View headIvRight,
            android.view.View headLine,
            android.widget.TextView headTvRight,
            android.widget.TextView headTvTitle,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivMore,
            android.widget.ImageView ivRight,
            android.widget.LinearLayout layoutHead,
            android.widget.TextView rightButton,
            android.widget.ImageView rightIcon,
            android.widget.TextView rightText,
            android.widget.TextView titleText,
            android.widget.TextView tvRight,
            android.widget.TextView tvTitle,
            android.view.View viewLine,
            android.widget.LinearLayout viewTitleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.backImage = backImage;
        this.deleteButton = deleteButton;
        this.headBar = headBar;
        this.headIvBack = headIvBack;
        this.headIvLeft = headIvLeft;
        this.headIvRight = headIvRight;
        this.headLine = headLine;
        this.headTvRight = headTvRight;
        this.headTvTitle = headTvTitle;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivRight = ivRight;
        this.layoutHead = layoutHead;
        this.rightButton = rightButton;
        this.rightIcon = rightIcon;
        this.rightText = rightText;
        this.titleText = titleText;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
        this.viewTitleBar = viewTitleBar;
    }

    @NonNull
    public static IncludeCommonHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (IncludeCommonHeadLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.include_common_head_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeCommonHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
