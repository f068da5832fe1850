package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserSystemMessageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView dynamicList;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final com.renviren.databinding.IncludeTitleBarLayoutBinding titleBar;

    protected ActivityUserSystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView dynamicList,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
            android.widget.LinearLayout rootLayout,
            com.renviren.databinding.IncludeTitleBarLayoutBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dynamicList = dynamicList;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static ActivityUserSystemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityUserSystemMessageBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.activity_user_system_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
