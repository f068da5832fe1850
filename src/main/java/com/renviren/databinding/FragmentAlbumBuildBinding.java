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
    public final android.widget.TextView doneView;

    @NonNull
    public final android.widget.TextView textNum;

    protected FragmentAlbumBuildBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText albumNameEdit,
            android.widget.ImageView backImage,
            android.widget.TextView doneView,
            android.widget.TextView textNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumNameEdit = albumNameEdit;
        this.backImage = backImage;
        this.doneView = doneView;
        this.textNum = textNum;
    }

    @NonNull
    public static FragmentAlbumBuildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentAlbumBuildBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_album_build, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlbumBuildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
