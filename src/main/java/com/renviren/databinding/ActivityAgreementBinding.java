package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAgreementBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.databinding.IncludeCommonHeadLayoutBinding commonHeadLayout;

    @NonNull
    public final android.widget.FrameLayout flContainer;

    @NonNull
    public final android.widget.FrameLayout flContent;

    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding layoutTitle;

    @NonNull
    public final android.view.View loadingView;

    @NonNull
    public final android.widget.ProgressBar progressView;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final com.renviren.databinding.IncludeTitleBarLayoutBinding titleBar;

    @NonNull
    public final android.widget.TextView tvAgree;

    @NonNull
    public final android.widget.FrameLayout webContainer;

    protected ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.databinding.IncludeCommonHeadLayoutBinding commonHeadLayout,
            android.widget.FrameLayout flContainer,
            android.widget.FrameLayout flContent,
            com.renviren.databinding.LayoutTitleBinding layoutTitle,
            android.view.View loadingView,
            android.widget.ProgressBar progressView,
            android.widget.LinearLayout rootLayout,
            com.renviren.databinding.IncludeTitleBarLayoutBinding titleBar,
            android.widget.TextView tvAgree,
            android.widget.FrameLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonHeadLayout = commonHeadLayout;
        setContainedBinding(this.commonHeadLayout);
        this.flContainer = flContainer;
        this.flContent = flContent;
        this.layoutTitle = layoutTitle;
        setContainedBinding(this.layoutTitle);
        this.loadingView = loadingView;
        this.progressView = progressView;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
        this.tvAgree = tvAgree;
        this.webContainer = webContainer;
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityAgreementBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.activity_agreement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
