package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeBookListTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvMore;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected ItemHomeBookListTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvMore,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemHomeBookListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemHomeBookListTitleBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.item_home_book_list_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeBookListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
