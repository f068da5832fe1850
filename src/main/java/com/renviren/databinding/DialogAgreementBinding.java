package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAgreementBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnAgree;

    @NonNull
    public final android.widget.TextView btnDisagree;

    @NonNull
    public final android.widget.LinearLayout layoutDialog;

    @NonNull
    public final android.widget.TextView tvAgreement;

    @NonNull
    public final android.widget.TextView tvPermission;

    protected DialogAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView btnAgree,
            android.widget.TextView btnDisagree,
            android.widget.LinearLayout layoutDialog,
            android.widget.TextView tvAgreement,
            android.widget.TextView tvPermission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.layoutDialog = layoutDialog;
        this.tvAgreement = tvAgreement;
        this.tvPermission = tvPermission;
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogAgreementBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_agreement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
