package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginWechatBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnWechatLogin;

    @NonNull
    public final android.widget.ImageView ivAgreementCheck;

    @NonNull
    public final android.widget.LinearLayout llAgreement;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvAccountLogin;

    @NonNull
    public final android.widget.TextView tvOtherLogin;

    @NonNull
    public final android.widget.TextView tvPolicy;

    @NonNull
    public final android.widget.TextView tvUserAgreement;

    protected FragmentLoginWechatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView btnWechatLogin,
            android.widget.ImageView ivAgreementCheck,
            android.widget.LinearLayout llAgreement,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView tvAccountLogin,
            android.widget.TextView tvOtherLogin,
            android.widget.TextView tvPolicy,
            android.widget.TextView tvUserAgreement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWechatLogin = btnWechatLogin;
        this.ivAgreementCheck = ivAgreementCheck;
        this.llAgreement = llAgreement;
        this.toolbar = toolbar;
        this.tvAccountLogin = tvAccountLogin;
        this.tvOtherLogin = tvOtherLogin;
        this.tvPolicy = tvPolicy;
        this.tvUserAgreement = tvUserAgreement;
    }

    @NonNull
    public static FragmentLoginWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentLoginWechatBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_login_wechat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginWechatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
