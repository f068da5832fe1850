package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeV2Binding extends ViewDataBinding {
    @NonNull
    public final magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final android.widget.ImageView postImage;

    @NonNull
    public final android.widget.ImageView searchImage;

    @NonNull
    public final android.widget.TextView touchView;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentHomeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            magicindicator.MagicIndicator magicIndicator,
            android.widget.ImageView postImage,
            android.widget.ImageView searchImage,
            android.widget.TextView touchView,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.postImage = postImage;
        this.searchImage = searchImage;
        this.touchView = touchView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentHomeV2Binding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_home_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
