package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreativeMaterialBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnSave;

    @NonNull
    public final android.widget.TextView categoryRow;

    @NonNull
    public final android.widget.CheckBox cbCopyright;

    @NonNull
    public final android.widget.EditText etName;

    @NonNull
    public final android.widget.ImageView ivPicture;

    @NonNull
    public final android.widget.TextView publishArrow;

    @NonNull
    public final android.widget.TextView publishRow;

    @NonNull
    public final com.renviren.databinding.IncludeTitleBarLayoutBinding titleBar;

    @NonNull
    public final android.widget.TextView tvCategory;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvPublishType;

    protected FragmentCreativeMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView btnSave,
            android.widget.TextView categoryRow,
            android.widget.CheckBox cbCopyright,
            android.widget.EditText etName,
            android.widget.ImageView ivPicture,
            android.widget.TextView publishArrow,
            android.widget.TextView publishRow,
            com.renviren.databinding.IncludeTitleBarLayoutBinding titleBar,
            android.widget.TextView tvCategory,
            android.widget.TextView tvCount,
            android.widget.TextView tvPublishType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.categoryRow = categoryRow;
        this.cbCopyright = cbCopyright;
        this.etName = etName;
        this.ivPicture = ivPicture;
        this.publishArrow = publishArrow;
        this.publishRow = publishRow;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
        this.tvCategory = tvCategory;
        this.tvCount = tvCount;
        this.tvPublishType = tvPublishType;
    }

    @NonNull
    public static FragmentCreativeMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCreativeMaterialBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_creative_material, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreativeMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
