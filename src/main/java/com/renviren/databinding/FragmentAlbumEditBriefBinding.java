package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAlbumEditBriefBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText briefEdit;

    @NonNull
    public final android.widget.ImageView coverImage;

    @NonNull
    public final android.widget.EditText nameEdit;

    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding titleBinding;

    protected FragmentAlbumEditBriefBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText briefEdit,
            android.widget.ImageView coverImage,
            android.widget.EditText nameEdit,
            com.renviren.databinding.LayoutTitleBinding titleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.briefEdit = briefEdit;
        this.coverImage = coverImage;
        this.nameEdit = nameEdit;
        this.titleBinding = titleBinding;
        setContainedBinding(this.titleBinding);
    }

    @NonNull
    public static FragmentAlbumEditBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentAlbumEditBriefBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_album_edit_brief, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlbumEditBriefBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
