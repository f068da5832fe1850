package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFlashBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView countDownText;

    @NonNull
    public final android.widget.FrameLayout rootFrame;

    @NonNull
    public final android.widget.FrameLayout splashContainer;

    @NonNull
    public final android.widget.FrameLayout splashFrame;

    @NonNull
    public final android.widget.ImageView splashImage;

    protected FragmentFlashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView countDownText,
            android.widget.FrameLayout rootFrame,
            android.widget.FrameLayout splashContainer,
            android.widget.FrameLayout splashFrame,
            android.widget.ImageView splashImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countDownText = countDownText;
        this.rootFrame = rootFrame;
        this.splashContainer = splashContainer;
        this.splashFrame = splashFrame;
        this.splashImage = splashImage;
    }

    @NonNull
    public static FragmentFlashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentFlashBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_flash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
