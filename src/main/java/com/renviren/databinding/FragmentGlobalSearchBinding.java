package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentGlobalSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etSearch;

    @NonNull
    public final com.renviren.databinding.LayoutGlobalSearchKeyBinding layoutDefault;

    @NonNull
    public final com.renviren.databinding.LayoutGlobalSearchResultBinding layoutResult;

    @NonNull
    public final com.renviren.databinding.LayoutSearchTipListBinding layoutTip;

    @NonNull
    public final android.widget.TextView tvCancel;

    protected FragmentGlobalSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etSearch,
            com.renviren.databinding.LayoutGlobalSearchKeyBinding layoutDefault,
            com.renviren.databinding.LayoutGlobalSearchResultBinding layoutResult,
            com.renviren.databinding.LayoutSearchTipListBinding layoutTip,
            android.widget.TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.layoutDefault = layoutDefault;
        setContainedBinding(this.layoutDefault);
        this.layoutResult = layoutResult;
        setContainedBinding(this.layoutResult);
        this.layoutTip = layoutTip;
        setContainedBinding(this.layoutTip);
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentGlobalSearchBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_global_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
