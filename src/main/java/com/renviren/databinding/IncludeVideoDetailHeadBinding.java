package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeVideoDetailHeadBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.databinding.IncludeUserInfoHeadBinding includeUser;

    @NonNull
    public final com.renviren.widget.ImageOverlapView likeAvatars;

    @NonNull
    public final com.renviren.widget.flow.TagFlowLayout flowTags;

    @NonNull
    public final android.widget.TextView tvCommentCount;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvLikeCount;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected IncludeVideoDetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.databinding.IncludeUserInfoHeadBinding includeUser,
            com.renviren.widget.ImageOverlapView likeAvatars,
            com.renviren.widget.flow.TagFlowLayout flowTags,
            android.widget.TextView tvCommentCount,
            android.widget.TextView tvTime,
            android.widget.TextView tvContent,
            android.widget.TextView tvLikeCount,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeUser = includeUser;
        setContainedBinding(this.includeUser);
        this.likeAvatars = likeAvatars;
        this.flowTags = flowTags;
        this.tvCommentCount = tvCommentCount;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
        this.tvLikeCount = tvLikeCount;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static IncludeVideoDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (IncludeVideoDetailHeadBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.include_video_detail_head, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeVideoDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
