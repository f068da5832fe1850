package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeCircleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llCircleBuild;

    @NonNull
    public final android.widget.LinearLayout llSearch;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    protected FragmentHomeCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout llCircleBuild,
            android.widget.LinearLayout llSearch,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootLayout,
            androidx.recyclerview.widget.RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCircleBuild = llCircleBuild;
        this.llSearch = llSearch;
        this.rootLayout = rootLayout;
        this.rvList = rvList;
    }

    @NonNull
    public static FragmentHomeCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentHomeCircleBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_home_circle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
