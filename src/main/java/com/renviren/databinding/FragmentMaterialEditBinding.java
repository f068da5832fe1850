package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMaterialEditBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView categoryArrow;

    @NonNull
    public final com.renviren.databinding.IncludeCommonHeadLayoutBinding commonHeadBinding;

    @NonNull
    public final com.renviren.widget.EmptyView emptyView;

    @NonNull
    public final com.renviren.databinding.LayoutTitleWithTextBinding layoutMaterialInfo;

    @NonNull
    public final android.widget.TextView tvCategory;

    @NonNull
    public final android.widget.TextView tvSave;

    protected FragmentMaterialEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView categoryArrow,
            com.renviren.databinding.IncludeCommonHeadLayoutBinding commonHeadBinding,
            com.renviren.widget.EmptyView emptyView,
            com.renviren.databinding.LayoutTitleWithTextBinding layoutMaterialInfo,
            android.widget.TextView tvCategory,
            android.widget.TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryArrow = categoryArrow;
        this.commonHeadBinding = commonHeadBinding;
        setContainedBinding(this.commonHeadBinding);
        this.emptyView = emptyView;
        this.layoutMaterialInfo = layoutMaterialInfo;
        setContainedBinding(this.layoutMaterialInfo);
        this.tvCategory = tvCategory;
        this.tvSave = tvSave;
    }

    @NonNull
    public static FragmentMaterialEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentMaterialEditBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_material_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMaterialEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
