package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCircleOptBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View cancelView;

    @NonNull
    public final android.view.View deleteView;

    @NonNull
    public final android.view.View firstOptionView;

    @NonNull
    public final android.view.View secondOptionView;

    @NonNull
    public final android.view.View thirdOptionView;

    protected DialogCircleOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View cancelView,
            android.view.View deleteView,
            android.view.View firstOptionView,
            android.view.View secondOptionView,
            android.view.View thirdOptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelView = cancelView;
        this.deleteView = deleteView;
        this.firstOptionView = firstOptionView;
        this.secondOptionView = secondOptionView;
        this.thirdOptionView = thirdOptionView;
    }

    @NonNull
    public static DialogCircleOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCircleOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogCircleOptBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_circle_opt, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCircleOptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCircleOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogCircleOptBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_circle_opt, null, false, component);
    }
}
