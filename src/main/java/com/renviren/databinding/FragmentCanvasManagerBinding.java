package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCanvasManagerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnAdd;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCanvas;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCanvasSmall;

    @NonNull
    public final com.renviren.databinding.IncludeTitleBarLayoutBinding titleBar;

    protected FragmentCanvasManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView btnAdd,
            androidx.recyclerview.widget.RecyclerView rvCanvas,
            androidx.recyclerview.widget.RecyclerView rvCanvasSmall,
            com.renviren.databinding.IncludeTitleBarLayoutBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.rvCanvas = rvCanvas;
        this.rvCanvasSmall = rvCanvasSmall;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentCanvasManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCanvasManagerBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_canvas_manager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCanvasManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
