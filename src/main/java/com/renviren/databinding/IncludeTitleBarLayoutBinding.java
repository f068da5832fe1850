package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeTitleBarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView backButton;

    @NonNull
    public final android.widget.TextView backView;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivLeft;

    @NonNull
    public final android.widget.LinearLayout layoutTitle;

    @NonNull
    public final android.widget.LinearLayout layoutTitleBar;

    @NonNull
    public final android.widget.TextView rightText;

    @NonNull
    public final android.widget.RelativeLayout rlTitle;

    @NonNull
    public final android.view.View statusBarView;

    @NonNull
    public final android.widget.LinearLayout titleLayout;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView tvRight;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.LinearLayout viewStatusBar;

    protected IncludeTitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView backButton,
            android.widget.TextView backView,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivLeft,
            android.widget.LinearLayout layoutTitle,
            android.widget.LinearLayout layoutTitleBar,
            android.widget.TextView rightText,
            android.widget.RelativeLayout rlTitle,
            android.view.View statusBarView,
            android.widget.LinearLayout titleLayout,
            android.widget.TextView titleText,
            android.widget.TextView tvRight,
            android.widget.TextView tvTitle,
            android.widget.LinearLayout viewStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.backView = backView;
        this.ivBack = ivBack;
        this.ivLeft = ivLeft;
        this.layoutTitle = layoutTitle;
        this.layoutTitleBar = layoutTitleBar;
        this.rightText = rightText;
        this.rlTitle = rlTitle;
        this.statusBarView = statusBarView;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.viewStatusBar = viewStatusBar;
    }

    @NonNull
    public static IncludeTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (IncludeTitleBarLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.include_title_bar_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
