package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUpgradeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llBtn;

    @NonNull
    public final android.widget.TextView tvClose;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvNewVersion;

    @NonNull
    public final android.widget.TextView tvUpdate;

    @NonNull
    public final android.widget.TextView tvVersionName;

    @NonNull
    public final android.view.View vHorLine;

    @NonNull
    public final android.view.View vVerLine;

    protected DialogUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout llBtn,
            android.widget.TextView tvClose,
            android.widget.TextView tvContent,
            android.widget.TextView tvNewVersion,
            android.widget.TextView tvUpdate,
            android.widget.TextView tvVersionName,
            android.view.View vHorLine,
            android.view.View vVerLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBtn = llBtn;
        this.tvClose = tvClose;
        this.tvContent = tvContent;
        this.tvNewVersion = tvNewVersion;
        this.tvUpdate = tvUpdate;
        this.tvVersionName = tvVersionName;
        this.vHorLine = vHorLine;
        this.vVerLine = vVerLine;
    }

    @NonNull
    public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogUpgradeBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_upgrade, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
