package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bulgeReleaseImg;

    @NonNull
    public final magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.view.View vMagic;

    @NonNull
    public final android.view.View vTopBg;

    @NonNull
    public final com.renviren.widget.NoScrollViewPager viewPager;

    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView bulgeReleaseImg,
            magicindicator.MagicIndicator magicIndicator,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            android.view.View vMagic,
            android.view.View vTopBg,
            com.renviren.widget.NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bulgeReleaseImg = bulgeReleaseImg;
        this.magicIndicator = magicIndicator;
        this.rootLayout = rootLayout;
        this.vMagic = vMagic;
        this.vTopBg = vTopBg;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
