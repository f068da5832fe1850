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
    public final android.widget.TextView contentEditText;

    @NonNull
    public final android.widget.TextView addMediaText;

    @NonNull
    public final android.widget.TextView backButton;

    @NonNull
    public final android.widget.LinearLayout chooseTopicLayout;

    @NonNull
    public final android.widget.TextView clearTopicButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mediaList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView topicList;

    @NonNull
    public final android.view.View addPictureLayout;

    @NonNull
    public final android.widget.TextView privateText;

    @NonNull
    public final android.widget.TextView publicText;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.view.View emptyTopicLayout;

    @NonNull
    public final android.view.View addVideoLayout;

    @NonNull
    public final android.widget.TextView publishButton;

    @NonNull
    public final android.widget.TextView topicText;

    @NonNull
    public final android.widget.TextView visibilityText;

    protected ActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView contentEditText,
            android.widget.TextView addMediaText,
            android.widget.TextView backButton,
            android.widget.LinearLayout chooseTopicLayout,
            android.widget.TextView clearTopicButton,
            androidx.recyclerview.widget.RecyclerView mediaList,
            androidx.recyclerview.widget.RecyclerView topicList,
            android.view.View addPictureLayout,
            android.widget.TextView privateText,
            android.widget.TextView publicText,
            android.widget.TextView titleText,
            android.view.View emptyTopicLayout,
            android.view.View addVideoLayout,
            android.widget.TextView publishButton,
            android.widget.TextView topicText,
            android.widget.TextView visibilityText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentEditText = contentEditText;
        this.addMediaText = addMediaText;
        this.backButton = backButton;
        this.chooseTopicLayout = chooseTopicLayout;
        this.clearTopicButton = clearTopicButton;
        this.mediaList = mediaList;
        this.topicList = topicList;
        this.addPictureLayout = addPictureLayout;
        this.privateText = privateText;
        this.publicText = publicText;
        this.titleText = titleText;
        this.emptyTopicLayout = emptyTopicLayout;
        this.addVideoLayout = addVideoLayout;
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
