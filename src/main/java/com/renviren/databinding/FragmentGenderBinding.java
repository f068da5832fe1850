package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentGenderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flBoy;

    @NonNull
    public final android.widget.FrameLayout flGirl;

    @NonNull
    public final android.widget.ImageView ivBoy;

    @NonNull
    public final android.widget.ImageView ivGirl;

    protected FragmentGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flBoy,
            android.widget.FrameLayout flGirl,
            android.widget.ImageView ivBoy,
            android.widget.ImageView ivGirl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBoy = flBoy;
        this.flGirl = flGirl;
        this.ivBoy = ivBoy;
        this.ivGirl = ivGirl;
    }

    @NonNull
    public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentGenderBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_gender, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
