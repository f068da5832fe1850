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
    public final android.widget.TextView cancelView;

    @NonNull
    public final android.widget.TextView deleteView;

    @NonNull
    public final android.widget.TextView firstOptionView;

    @NonNull
    public final android.widget.TextView secondOptionView;

    @NonNull
    public final android.widget.TextView thirdOptionView;

    protected DialogCircleOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView cancelView,
            android.widget.TextView deleteView,
            android.widget.TextView firstOptionView,
            android.widget.TextView secondOptionView,
            android.widget.TextView thirdOptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelView = cancelView;
        this.deleteView = deleteView;
        this.firstOptionView = firstOptionView;
        this.secondOptionView = secondOptionView;
        this.thirdOptionView = thirdOptionView;
    }

    @NonNull
    public static DialogCircleOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogCircleOptBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_circle_opt, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCircleOptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
