package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMineReviseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etName;

    @NonNull
    public final com.renviren.databinding.IncludeTitleBarButtonLayoutBinding titleBarButtonLayout;

    protected ActivityMineReviseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etName,
            com.renviren.databinding.IncludeTitleBarButtonLayoutBinding titleBarButtonLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.titleBarButtonLayout = titleBarButtonLayout;
        setContainedBinding(this.titleBarButtonLayout);
    }

    @NonNull
    public static ActivityMineReviseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityMineReviseBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.activity_mine_revise, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMineReviseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
