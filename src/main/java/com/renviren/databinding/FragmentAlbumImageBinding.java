package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAlbumImageBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final android.widget.ImageView backImage;

    @NonNull
    public final android.widget.ImageView bgImage;

    @NonNull
    public final android.widget.TextView briefText;

    @NonNull
    public final android.widget.TextView contentText;

    @NonNull
    public final android.widget.ImageView coverImage;

    @NonNull
    public final com.renviren.databinding.IncludeCommonHeadLayoutBinding headerBinding;

    @NonNull
    public final android.widget.ImageView headerImage;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imageList;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.ImageView shareImage;

    @NonNull
    public final android.widget.TextView toolbarTitle;

    @NonNull
    public final android.widget.TextView userNameText;

    protected FragmentAlbumImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBar,
            android.widget.ImageView backImage,
            android.widget.ImageView bgImage,
            android.widget.TextView briefText,
            android.widget.TextView contentText,
            android.widget.ImageView coverImage,
            com.renviren.databinding.IncludeCommonHeadLayoutBinding headerBinding,
            android.widget.ImageView headerImage,
            androidx.recyclerview.widget.RecyclerView imageList,
            android.widget.TextView nameText,
            android.widget.ImageView shareImage,
            android.widget.TextView toolbarTitle,
            android.widget.TextView userNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backImage = backImage;
        this.bgImage = bgImage;
        this.briefText = briefText;
        this.contentText = contentText;
        this.coverImage = coverImage;
        this.headerBinding = headerBinding;
        setContainedBinding(this.headerBinding);
        this.headerImage = headerImage;
        this.imageList = imageList;
        this.nameText = nameText;
        this.shareImage = shareImage;
        this.toolbarTitle = toolbarTitle;
        this.userNameText = userNameText;
    }

    @NonNull
    public static FragmentAlbumImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentAlbumImageBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_album_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
