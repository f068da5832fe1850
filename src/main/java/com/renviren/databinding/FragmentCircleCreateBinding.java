package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCircleCreateBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etBrief;

    @NonNull
    public final android.widget.EditText etTitle;

    @NonNull
    public final android.widget.FrameLayout flCamera;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding layoutTitle;

    @NonNull
    public final android.widget.TextView tvCreate;

    protected FragmentCircleCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etBrief,
            android.widget.EditText etTitle,
            android.widget.FrameLayout flCamera,
            android.widget.ImageView ivCover,
            com.renviren.databinding.LayoutTitleBinding layoutTitle,
            android.widget.TextView tvCreate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etBrief = etBrief;
        this.etTitle = etTitle;
        this.flCamera = flCamera;
        this.ivCover = ivCover;
        this.layoutTitle = layoutTitle;
        setContainedBinding(this.layoutTitle);
        this.tvCreate = tvCreate;
    }

    @NonNull
    public static FragmentCircleCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCircleCreateBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_circle_create, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCircleCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
