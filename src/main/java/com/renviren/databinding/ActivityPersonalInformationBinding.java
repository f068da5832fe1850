package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPersonalInformationBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView personalListRecycler;

    @NonNull
    public final android.view.View refreshLayout;

    @NonNull
    public final com.renviren.databinding.IncludeTitleBarLayoutBinding titleBar;

    protected ActivityPersonalInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView personalListRecycler,
            android.view.View refreshLayout,
            com.renviren.databinding.IncludeTitleBarLayoutBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.personalListRecycler = personalListRecycler;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityPersonalInformationBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.activity_personal_information, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
