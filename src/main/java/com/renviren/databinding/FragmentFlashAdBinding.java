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
        return (FragmentFlashAdBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_flash_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlashAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
