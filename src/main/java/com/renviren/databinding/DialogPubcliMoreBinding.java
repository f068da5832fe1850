package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPubcliMoreBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cancelText;

    @NonNull
    public final android.widget.TextView publicText;

    @NonNull
    public final android.widget.TextView takePrivateText;

    protected DialogPubcliMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView cancelText,
            android.widget.TextView publicText,
            android.widget.TextView takePrivateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.publicText = publicText;
        this.takePrivateText = takePrivateText;
    }

    @NonNull
    public static DialogPubcliMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogPubcliMoreBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_pubcli_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPubcliMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
