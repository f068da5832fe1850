package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLikeNumBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvConfirm;

    @NonNull
    public final android.widget.TextView tvLikeNum;

    protected DialogLikeNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvConfirm,
            android.widget.TextView tvLikeNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvConfirm = tvConfirm;
        this.tvLikeNum = tvLikeNum;
    }

    @NonNull
    public static DialogLikeNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLikeNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogLikeNumBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_like_num, root, attachToRoot, component);
    }

    @NonNull
    public static DialogLikeNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLikeNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogLikeNumBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_like_num, null, false, component);
    }
}
