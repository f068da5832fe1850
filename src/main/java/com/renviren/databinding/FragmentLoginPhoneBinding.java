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
    public final android.widget.TextView agreementCheck;

    @NonNull
    public final android.widget.TextView agreementToggle;

    @NonNull
    public final android.widget.EditText codeInput;

    @NonNull
    public final android.view.View loadingView;

    @NonNull
    public final android.widget.TextView nextButton;

    @NonNull
    public final android.widget.EditText phoneInput;

    @NonNull
    public final android.widget.TextView privacyLink;

    @NonNull
    public final android.widget.TextView sendCodeButton;

    @NonNull
    public final android.widget.TextView switchAccountLogin;

    @NonNull
    public final android.widget.TextView switchWeChatLogin;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView userAgreementLink;

    protected FragmentLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView agreementCheck,
            android.widget.TextView agreementToggle,
            android.widget.EditText codeInput,
            android.view.View loadingView,
            android.widget.TextView nextButton,
            android.widget.EditText phoneInput,
            android.widget.TextView privacyLink,
            android.widget.TextView sendCodeButton,
            android.widget.TextView switchAccountLogin,
            android.widget.TextView switchWeChatLogin,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView userAgreementLink) {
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
        return (FragmentLoginPhoneBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_login_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
