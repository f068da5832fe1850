package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFlashAdBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView adImage;

    @NonNull
    public final android.widget.TextView timeText;

    protected FragmentFlashAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView adImage,
            android.widget.TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adImage = adImage;
        this.timeText = timeText;
    }

    @NonNull
    public static FragmentFlashAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFlashAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentFlashAdBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_flash_ad, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFlashAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFlashAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentFlashAdBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_flash_ad, null, false, component);
    }
}
