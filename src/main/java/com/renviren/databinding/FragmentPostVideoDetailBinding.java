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
    public final android.view.View layoutBottom;

    @NonNull
    public final com.renviren.widget.EmptyView emptyView;

    @NonNull
    public final com.renviren.widget.input.InputPanelView inputPanel;

    @NonNull
    public final android.widget.TextView ivLike;

    @NonNull
    public final com.renviren.widget.video.VideoPlayer videoPlayer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvComment;

    @NonNull
    public final android.widget.TextView tvLikeNum;

    @NonNull
    public final android.widget.TextView ivShare;

    @NonNull
    public final android.view.View tvAuditStatus;

    protected FragmentPostVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View layoutBottom,
            com.renviren.widget.EmptyView emptyView,
            com.renviren.widget.input.InputPanelView inputPanel,
            android.widget.TextView ivLike,
            com.renviren.widget.video.VideoPlayer videoPlayer,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            android.widget.TextView tvComment,
            android.widget.TextView tvLikeNum,
            android.widget.TextView ivShare,
            android.view.View tvAuditStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBottom = layoutBottom;
        this.emptyView = emptyView;
        this.inputPanel = inputPanel;
        this.ivLike = ivLike;
        this.videoPlayer = videoPlayer;
        this.recyclerView = recyclerView;
        this.tvComment = tvComment;
        this.tvLikeNum = tvLikeNum;
        this.ivShare = ivShare;
        this.tvAuditStatus = tvAuditStatus;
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
