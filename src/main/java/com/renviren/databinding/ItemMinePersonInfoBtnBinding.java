package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMinePersonInfoBtnBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCheck;

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvName;

    protected ItemMinePersonInfoBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivCheck,
            android.widget.ImageView ivIcon,
            android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemMinePersonInfoBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMinePersonInfoBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMinePersonInfoBtnBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.item_mine_person_info_btn, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMinePersonInfoBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMinePersonInfoBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemMinePersonInfoBtnBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.item_mine_person_info_btn, null, false, component);
    }
}
