package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTitleWithTextBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayoutLock;

    @NonNull
    public final android.widget.EditText etName;

    @NonNull
    public final android.widget.TextView itblImages;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.ImageView ivImage;

    @NonNull
    public final android.widget.LinearLayout layoutOptions;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvNameCount;

    @NonNull
    public final android.widget.TextView tvPrivacy;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvVisibility;

    protected LayoutTitleWithTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayoutLock,
            android.widget.EditText etName,
            android.widget.TextView itblImages,
            android.widget.ImageView ivCover,
            android.widget.ImageView ivImage,
            android.widget.LinearLayout layoutOptions,
            android.widget.TextView tvCount,
            android.widget.TextView tvNameCount,
            android.widget.TextView tvPrivacy,
            android.widget.TextView tvTitle,
            android.widget.TextView tvVisibility) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayoutLock = constraintLayoutLock;
        this.etName = etName;
        this.itblImages = itblImages;
        this.ivCover = ivCover;
        this.ivImage = ivImage;
        this.layoutOptions = layoutOptions;
        this.tvCount = tvCount;
        this.tvNameCount = tvNameCount;
        this.tvPrivacy = tvPrivacy;
        this.tvTitle = tvTitle;
        this.tvVisibility = tvVisibility;
    }

    @NonNull
    public static LayoutTitleWithTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LayoutTitleWithTextBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.layout_title_with_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTitleWithTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
