package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeMineItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView countText;

    @NonNull
    public final android.widget.TextView labelText;

    @NonNull
    public final android.widget.TextView layout;

    protected IncludeMineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView countText,
            android.widget.TextView labelText,
            android.widget.TextView layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.labelText = labelText;
        this.layout = layout;
    }

    @NonNull
    public static IncludeMineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (IncludeMineItemBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.include_mine_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeMineItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
