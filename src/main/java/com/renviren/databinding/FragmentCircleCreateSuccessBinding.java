package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCircleCreateSuccessBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFirstPost;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding layoutTitle;

    @NonNull
    public final android.widget.TextView tvCircleBrief;

    @NonNull
    public final android.widget.TextView tvCircleTitle;

    protected FragmentCircleCreateSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clFirstPost,
            android.widget.ImageView ivCover,
            com.renviren.databinding.LayoutTitleBinding layoutTitle,
            android.widget.TextView tvCircleBrief,
            android.widget.TextView tvCircleTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clFirstPost = clFirstPost;
        this.ivCover = ivCover;
        this.layoutTitle = layoutTitle;
        setContainedBinding(this.layoutTitle);
        this.tvCircleBrief = tvCircleBrief;
        this.tvCircleTitle = tvCircleTitle;
    }

    @NonNull
    public static FragmentCircleCreateSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCircleCreateSuccessBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_circle_create_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCircleCreateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
