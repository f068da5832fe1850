package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTagChooseBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.databinding.IncludeTitleBarLayoutBinding includeTitleBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentTagChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.databinding.IncludeTitleBarLayoutBinding includeTitleBar,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitleBar = includeTitleBar;
        setContainedBinding(this.includeTitleBar);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentTagChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentTagChooseBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_tag_choose, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTagChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
