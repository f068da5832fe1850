package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentX5webviewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flContainer;

    @NonNull
    public final com.renviren.databinding.IncludeCommonHeadLayoutBinding includeCommonHeadLayout;

    @NonNull
    public final android.widget.ProgressBar progressView;

    protected FragmentX5webviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flContainer,
            com.renviren.databinding.IncludeCommonHeadLayoutBinding includeCommonHeadLayout,
            android.widget.ProgressBar progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.includeCommonHeadLayout = includeCommonHeadLayout;
        setContainedBinding(this.includeCommonHeadLayout);
        this.progressView = progressView;
    }

    @NonNull
    public static FragmentX5webviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentX5webviewBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_x5webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentX5webviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
