package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPersonMoreOptBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView blacklistText;

    @NonNull
    public final android.widget.TextView cancelText;

    @NonNull
    public final android.widget.TextView reportText;

    protected DialogPersonMoreOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView blacklistText,
            android.widget.TextView cancelText,
            android.widget.TextView reportText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blacklistText = blacklistText;
        this.cancelText = cancelText;
        this.reportText = reportText;
    }

    @NonNull
    public static DialogPersonMoreOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogPersonMoreOptBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_person_more_opt, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPersonMoreOptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
