package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemUserTagBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.widget.flow.TagFlowLayout tagFlowLayout;

    @NonNull
    public final android.widget.TextView titleText;

    protected ItemUserTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.widget.flow.TagFlowLayout tagFlowLayout,
            android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagFlowLayout = tagFlowLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemUserTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemUserTagBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.item_user_tag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
