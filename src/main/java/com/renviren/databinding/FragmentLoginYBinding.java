package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginYBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnSubmit;

    @NonNull
    public final android.widget.EditText etAccount;

    @NonNull
    public final android.widget.EditText etPassword;

    @NonNull
    public final android.widget.ImageView ivAgreementCheck;

    @NonNull
    public final android.widget.LinearLayout llAgreement;

    @NonNull
    public final android.view.View loadingView;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvOtherLogin;

    @NonNull
    public final android.widget.TextView tvUserAgreement;

    @NonNull
    public final android.widget.TextView tvWechatLogin;

    protected FragmentLoginYBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView btnSubmit,
            android.widget.EditText etAccount,
            android.widget.EditText etPassword,
            android.widget.ImageView ivAgreementCheck,
            android.widget.LinearLayout llAgreement,
            android.view.View loadingView,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView tvOtherLogin,
            android.widget.TextView tvUserAgreement,
            android.widget.TextView tvWechatLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.ivAgreementCheck = ivAgreementCheck;
        this.llAgreement = llAgreement;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.tvOtherLogin = tvOtherLogin;
        this.tvUserAgreement = tvUserAgreement;
        this.tvWechatLogin = tvWechatLogin;
    }

    @NonNull
    public static FragmentLoginYBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentLoginYBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_login_y, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginYBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
