package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPublishBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView a;

    @NonNull
    public final android.widget.TextView addMediaText;

    @NonNull
    public final android.widget.TextView backButton;

    @NonNull
    public final android.widget.LinearLayout chooseTopicLayout;

    @NonNull
    public final android.widget.TextView clearTopicButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView e;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView f;

    @NonNull
    public final android.view.View g;

    @NonNull
    public final android.widget.TextView h;

    @NonNull
    public final android.widget.TextView i;

    @NonNull
    public final android.widget.TextView k;

    @NonNull
    public final android.view.View l;

    @NonNull
    public final android.view.View m;

    @NonNull
    public final android.widget.TextView publishButton;

    @NonNull
    public final android.widget.TextView topicText;

    @NonNull
    public final android.widget.TextView visibilityText;

    protected ActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView a,
            android.widget.TextView addMediaText,
            android.widget.TextView backButton,
            android.widget.LinearLayout chooseTopicLayout,
            android.widget.TextView clearTopicButton,
            androidx.recyclerview.widget.RecyclerView e,
            androidx.recyclerview.widget.RecyclerView f,
            android.view.View g,
            android.widget.TextView h,
            android.widget.TextView i,
            android.widget.TextView k,
            android.view.View l,
            android.view.View m,
            android.widget.TextView publishButton,
            android.widget.TextView topicText,
            android.widget.TextView visibilityText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.addMediaText = addMediaText;
        this.backButton = backButton;
        this.chooseTopicLayout = chooseTopicLayout;
        this.clearTopicButton = clearTopicButton;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.k = k;
        this.l = l;
        this.m = m;
        this.publishButton = publishButton;
        this.topicText = topicText;
        this.visibilityText = visibilityText;
    }

    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityPublishBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.activity_publish, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
