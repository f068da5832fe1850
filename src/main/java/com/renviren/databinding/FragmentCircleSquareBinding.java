package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCircleSquareBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding layoutTitle;

    @NonNull
    public final android.widget.LinearLayout llSearch;

    @NonNull
    public final magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentCircleSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.databinding.LayoutTitleBinding layoutTitle,
            android.widget.LinearLayout llSearch,
            magicindicator.MagicIndicator magicIndicator,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        setContainedBinding(this.layoutTitle);
        this.llSearch = llSearch;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentCircleSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCircleSquareBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_circle_square, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCircleSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
