package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRecommendBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.databinding.IncludeTitleBarLayoutBinding includeTitleBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.widget.TextView tvTotalPeople;

    protected FragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.databinding.IncludeTitleBarLayoutBinding includeTitleBar,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
            android.widget.TextView tvTotalPeople) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitleBar = includeTitleBar;
        setContainedBinding(this.includeTitleBar);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tvTotalPeople = tvTotalPeople;
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentRecommendBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_recommend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
