package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUploadDubBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.widget.ArcProgressView arcProgressView;

    @NonNull
    public final android.widget.ImageView ivUploadStatus;

    @NonNull
    public final android.widget.TextView tvUploadStatus;

    protected FragmentUploadDubBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.widget.ArcProgressView arcProgressView,
            android.widget.ImageView ivUploadStatus,
            android.widget.TextView tvUploadStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arcProgressView = arcProgressView;
        this.ivUploadStatus = ivUploadStatus;
        this.tvUploadStatus = tvUploadStatus;
    }

    @NonNull
    public static FragmentUploadDubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentUploadDubBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_upload_dub, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUploadDubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
