package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWebImageDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flContainer;

    @NonNull
    public final com.renviren.widget.input.InputPanelView ipvInput;

    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding layoutTitle;

    protected FragmentWebImageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flContainer,
            com.renviren.widget.input.InputPanelView ipvInput,
            com.renviren.databinding.LayoutTitleBinding layoutTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.ipvInput = ipvInput;
        this.layoutTitle = layoutTitle;
        setContainedBinding(this.layoutTitle);
    }

    @NonNull
    public static FragmentWebImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentWebImageDetailBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_web_image_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWebImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
