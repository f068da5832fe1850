package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNovelTotalBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding titleBar;

    protected FragmentNovelTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView list,
            com.renviren.databinding.LayoutTitleBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentNovelTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentNovelTotalBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_novel_total, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNovelTotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
