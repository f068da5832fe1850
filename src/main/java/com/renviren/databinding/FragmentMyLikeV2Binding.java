package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyLikeV2Binding extends ViewDataBinding {
    @NonNull
    public final com.renviren.widget.tab.SimpleTabLayout tabLayout;

    @NonNull
    public final com.renviren.databinding.IncludeTitleBarLayoutBinding titleBar;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentMyLikeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.widget.tab.SimpleTabLayout tabLayout,
            com.renviren.databinding.IncludeTitleBarLayoutBinding titleBar,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentMyLikeV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentMyLikeV2Binding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_my_like_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyLikeV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
