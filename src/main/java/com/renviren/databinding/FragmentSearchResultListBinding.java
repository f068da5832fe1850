package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSearchResultListBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.widget.EmptyView loadingPageView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentSearchResultListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.widget.EmptyView loadingPageView,
            androidx.recyclerview.widget.RecyclerView recycler,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingPageView = loadingPageView;
        this.recycler = recycler;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentSearchResultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentSearchResultListBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_search_result_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
