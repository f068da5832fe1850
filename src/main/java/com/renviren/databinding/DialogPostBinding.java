package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPostBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View a;

    @NonNull
    public final android.widget.TextView tvClose;

    @NonNull
    public final android.view.View d;

    @NonNull
    public final android.view.View e;

    @NonNull
    public final android.view.View f;

    @NonNull
    public final android.view.View g;

    @NonNull
    public final android.widget.TextView tvPublishPicture;

    @NonNull
    public final android.widget.TextView tvPublishVideo;

    protected DialogPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View a,
            android.widget.TextView tvClose,
            android.view.View d,
            android.view.View e,
            android.view.View f,
            android.view.View g,
            android.widget.TextView tvPublishPicture,
            android.widget.TextView tvPublishVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.tvClose = tvClose;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.tvPublishPicture = tvPublishPicture;
        this.tvPublishVideo = tvPublishVideo;
    }

    @NonNull
    public static DialogPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogPostBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_post, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
