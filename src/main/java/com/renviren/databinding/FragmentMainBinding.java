package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.widget.BottomBulgeBar bottomBar;

    @NonNull
    public final android.widget.FrameLayout bulgeContainer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;

    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.widget.BottomBulgeBar bottomBar,
            android.widget.FrameLayout bulgeContainer,
            androidx.constraintlayout.widget.ConstraintLayout mainLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.bulgeContainer = bulgeContainer;
        this.mainLayout = mainLayout;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentMainBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
