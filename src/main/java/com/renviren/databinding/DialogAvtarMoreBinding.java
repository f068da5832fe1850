package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAvtarMoreBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView textOne;

    @NonNull
    public final android.widget.TextView textThree;

    @NonNull
    public final android.widget.TextView textTwo;

    protected DialogAvtarMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView textOne,
            android.widget.TextView textThree,
            android.widget.TextView textTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

    @NonNull
    public static DialogAvtarMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogAvtarMoreBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_avtar_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAvtarMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
