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
        return (DialogLikeNumBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_like_num, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLikeNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
