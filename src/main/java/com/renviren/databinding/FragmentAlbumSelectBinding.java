package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAlbumSelectBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView albumList;

    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding titleBinding;

    protected FragmentAlbumSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView albumList,
            com.renviren.databinding.LayoutTitleBinding titleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumList = albumList;
        this.titleBinding = titleBinding;
        setContainedBinding(this.titleBinding);
    }

    @NonNull
    public static FragmentAlbumSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentAlbumSelectBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_album_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
