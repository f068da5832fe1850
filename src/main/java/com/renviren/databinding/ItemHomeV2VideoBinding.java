package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeV2VideoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivHead;

    @NonNull
    public final android.widget.ImageView ivLike;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvLikeNum;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final com.renviren.widget.video.VideoPlayer videoView;

    protected ItemHomeV2VideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivHead,
            android.widget.ImageView ivLike,
            android.widget.TextView tvContent,
            android.widget.TextView tvLikeNum,
            android.widget.TextView tvTitle,
            com.renviren.widget.video.VideoPlayer videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.ivLike = ivLike;
        this.tvContent = tvContent;
        this.tvLikeNum = tvLikeNum;
        this.tvTitle = tvTitle;
        this.videoView = videoView;
    }

    @NonNull
    public static ItemHomeV2VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemHomeV2VideoBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.item_home_v2_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeV2VideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
