package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityJmLinkBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ProgressBar progressView;

    @NonNull
    public final android.widget.TextView tv1;

    @NonNull
    public final android.widget.TextView tv2;

    @NonNull
    public final android.widget.TextView tvExtras;

    @NonNull
    public final android.widget.TextView tvParams;

    protected ActivityJmLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivBack,
            android.widget.ProgressBar progressView,
            android.widget.TextView tv1,
            android.widget.TextView tv2,
            android.widget.TextView tvExtras,
            android.widget.TextView tvParams) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.progressView = progressView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvExtras = tvExtras;
        this.tvParams = tvParams;
    }

    @NonNull
    public static ActivityJmLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityJmLinkBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.activity_jm_link, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJmLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
