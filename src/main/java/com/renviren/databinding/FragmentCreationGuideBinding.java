package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreationGuideBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnStart;

    @NonNull
    public final com.renviren.widget.video.VideoPlayer videoPlayer;

    protected FragmentCreationGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView btnStart,
            com.renviren.widget.video.VideoPlayer videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.videoPlayer = videoPlayer;
    }

    @NonNull
    public static FragmentCreationGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCreationGuideBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_creation_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreationGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
