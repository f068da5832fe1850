package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAlbumBuildBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText albumNameEdit;

    @NonNull
    public final android.widget.ImageView backImage;

    @NonNull
    public final android.view.View doneView;

    @NonNull
    public final android.widget.TextView textNum;

    protected FragmentAlbumBuildBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText albumNameEdit,
            android.widget.ImageView backImage,
            android.view.View doneView,
            android.widget.TextView textNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumNameEdit = albumNameEdit;
        this.backImage = backImage;
        this.doneView = doneView;
        this.textNum = textNum;
    }

    @NonNull
    public static FragmentAlbumBuildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAlbumBuildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAlbumBuildBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_album_build, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAlbumBuildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAlbumBuildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentAlbumBuildBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_album_build, null, false, component);
    }
}
