package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCommonNewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cancelView;

    @NonNull
    public final android.widget.TextView confirmView;

    @NonNull
    public final android.view.View inputDivider;

    @NonNull
    public final android.widget.EditText inputView;

    @NonNull
    public final android.widget.TextView messageView;

    @NonNull
    public final android.widget.TextView titleView;

    protected DialogCommonNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView cancelView,
            android.widget.TextView confirmView,
            android.view.View inputDivider,
            android.widget.EditText inputView,
            android.widget.TextView messageView,
            android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.inputDivider = inputDivider;
        this.inputView = inputView;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @NonNull
    public static DialogCommonNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogCommonNewBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_common_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCommonNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
