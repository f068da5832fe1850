package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeHeaderCircleHotTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvMore;

    protected IncludeHeaderCircleHotTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMore = tvMore;
    }

    @NonNull
    public static IncludeHeaderCircleHotTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (IncludeHeaderCircleHotTitleBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.include_header_circle_hot_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeHeaderCircleHotTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
