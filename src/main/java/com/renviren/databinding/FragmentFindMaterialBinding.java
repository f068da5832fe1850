package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFindMaterialBinding extends ViewDataBinding {
    @NonNull
    public final com.xy51.libcommon.moduler.search.MaterialSearchView materialSearch;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentFindMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.xy51.libcommon.moduler.search.MaterialSearchView materialSearch,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.materialSearch = materialSearch;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentFindMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentFindMaterialBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_find_material, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
