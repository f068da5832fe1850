package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSignBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvLook;

    @NonNull
    public final android.widget.TextView tvSignCount;

    @NonNull
    public final android.widget.TextView tvSignDayCount;

    protected DialogSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivClose,
            androidx.constraintlayout.widget.ConstraintLayout layout,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            android.widget.TextView tvLook,
            android.widget.TextView tvSignCount,
            android.widget.TextView tvSignDayCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.tvLook = tvLook;
        this.tvSignCount = tvSignCount;
        this.tvSignDayCount = tvSignDayCount;
    }

    @NonNull
    public static DialogSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogSignBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_sign, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
