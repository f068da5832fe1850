package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShowBigPictureBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout pictureFrame;

    @NonNull
    public final android.widget.ImageView pictureImage;

    protected ActivityShowBigPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout pictureFrame,
            android.widget.ImageView pictureImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pictureFrame = pictureFrame;
        this.pictureImage = pictureImage;
    }

    @NonNull
    public static ActivityShowBigPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityShowBigPictureBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.activity_show_big_picture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowBigPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
