package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCircleSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView searchResultText;

    protected ItemCircleSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView searchResultText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchResultText = searchResultText;
    }

    @NonNull
    public static ItemCircleSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemCircleSearchResultBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.item_circle_search_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
