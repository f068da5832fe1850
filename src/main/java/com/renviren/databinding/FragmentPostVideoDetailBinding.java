package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPostVideoDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View a;

    @NonNull
    public final com.renviren.widget.EmptyView b;

    @NonNull
    public final com.renviren.widget.input.InputPanelView c;

    @NonNull
    public final android.widget.TextView d;

    @NonNull
    public final com.renviren.widget.video.VideoPlayer e;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView f;

    @NonNull
    public final android.widget.TextView g;

    @NonNull
    public final android.widget.TextView h;

    @NonNull
    public final android.widget.TextView i;

    @NonNull
    public final android.view.View m;

    protected FragmentPostVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View a,
            com.renviren.widget.EmptyView b,
            com.renviren.widget.input.InputPanelView c,
            android.widget.TextView d,
            com.renviren.widget.video.VideoPlayer e,
            androidx.recyclerview.widget.RecyclerView f,
            android.widget.TextView g,
            android.widget.TextView h,
            android.widget.TextView i,
            android.view.View m) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.m = m;
    }

    @NonNull
    public static FragmentPostVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentPostVideoDetailBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_post_video_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPostVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
