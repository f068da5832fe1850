package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginPhoneBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View agreementCheck;

    @NonNull
    public final android.view.View agreementToggle;

    @NonNull
    public final android.widget.EditText codeInput;

    @NonNull
    public final android.view.View loadingView;

    @NonNull
    public final android.widget.TextView nextButton;

    @NonNull
    public final android.widget.EditText phoneInput;

    @NonNull
    public final android.view.View privacyLink;

    @NonNull
    public final android.widget.TextView sendCodeButton;

    @NonNull
    public final android.view.View switchAccountLogin;

    @NonNull
    public final android.view.View switchWeChatLogin;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.view.View userAgreementLink;

    protected FragmentLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View agreementCheck,
            android.view.View agreementToggle,
            android.widget.EditText codeInput,
            android.view.View loadingView,
            android.widget.TextView nextButton,
            android.widget.EditText phoneInput,
            android.view.View privacyLink,
            android.widget.TextView sendCodeButton,
            android.view.View switchAccountLogin,
            android.view.View switchWeChatLogin,
            androidx.appcompat.widget.Toolbar toolbar,
            android.view.View userAgreementLink) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementCheck = agreementCheck;
        this.agreementToggle = agreementToggle;
        this.codeInput = codeInput;
        this.loadingView = loadingView;
        this.nextButton = nextButton;
        this.phoneInput = phoneInput;
        this.privacyLink = privacyLink;
        this.sendCodeButton = sendCodeButton;
        this.switchAccountLogin = switchAccountLogin;
        this.switchWeChatLogin = switchWeChatLogin;
        this.toolbar = toolbar;
        this.userAgreementLink = userAgreementLink;
    }

    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentLoginPhoneBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_login_phone, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentLoginPhoneBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_login_phone, null, false, component);
    }
}
