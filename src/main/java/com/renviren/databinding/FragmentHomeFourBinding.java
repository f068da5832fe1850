package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeFourBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAll;

    @NonNull
    public final android.widget.LinearLayout llAll;

    @NonNull
    public final magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final android.widget.TextView tvAll;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentHomeFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivAll,
            android.widget.LinearLayout llAll,
            magicindicator.MagicIndicator magicIndicator,
            android.widget.TextView tvAll,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAll = ivAll;
        this.llAll = llAll;
        this.magicIndicator = magicIndicator;
        this.tvAll = tvAll;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHomeFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentHomeFourBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_home_four, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
