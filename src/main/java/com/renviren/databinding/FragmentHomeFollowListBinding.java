package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeFollowListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llFollow;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewFollow;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final android.widget.TextView tvGoodContent;

    protected FragmentHomeFollowListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout llFollow,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            androidx.recyclerview.widget.RecyclerView recyclerViewFollow,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout,
            android.widget.TextView tvGoodContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFollow = llFollow;
        this.recyclerView = recyclerView;
        this.recyclerViewFollow = recyclerViewFollow;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvGoodContent = tvGoodContent;
    }

    @NonNull
    public static FragmentHomeFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentHomeFollowListBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_home_follow_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFollowListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
