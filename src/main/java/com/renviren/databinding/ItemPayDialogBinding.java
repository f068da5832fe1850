package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPayDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox cbAlipay;

    @NonNull
    public final android.widget.CheckBox cbWechat;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.ImageView ivPayResult;

    @NonNull
    public final android.widget.TextView llAlipay;

    @NonNull
    public final android.view.View h;

    @NonNull
    public final android.widget.TextView llWechat;

    @NonNull
    public final android.widget.TextView tvPay;

    @NonNull
    public final android.widget.TextView tvPeriodName;

    @NonNull
    public final android.widget.TextView tvAmount;

    @NonNull
    public final android.widget.TextView tvRestartPay;

    @NonNull
    public final android.widget.TextView tvPayResult;

    @NonNull
    public final android.widget.TextView tvVideoName;

    protected ItemPayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.CheckBox cbAlipay,
            android.widget.CheckBox cbWechat,
            android.widget.ImageView ivCover,
            android.widget.ImageView ivPayResult,
            android.widget.TextView llAlipay,
            android.view.View h,
            android.widget.TextView llWechat,
            android.widget.TextView tvPay,
            android.widget.TextView tvPeriodName,
            android.widget.TextView tvAmount,
            android.widget.TextView tvRestartPay,
            android.widget.TextView tvPayResult,
            android.widget.TextView tvVideoName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAlipay = cbAlipay;
        this.cbWechat = cbWechat;
        this.ivCover = ivCover;
        this.ivPayResult = ivPayResult;
        this.llAlipay = llAlipay;
        this.h = h;
        this.llWechat = llWechat;
        this.tvPay = tvPay;
        this.tvPeriodName = tvPeriodName;
        this.tvAmount = tvAmount;
        this.tvRestartPay = tvRestartPay;
        this.tvPayResult = tvPayResult;
        this.tvVideoName = tvVideoName;
    }

    @NonNull
    public static ItemPayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemPayDialogBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.item_pay_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
