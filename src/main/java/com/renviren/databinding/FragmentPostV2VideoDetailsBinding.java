package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPostV2VideoDetailsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final com.renviren.databinding.IncludeCommonCommentBinding includeComment;

    @NonNull
    public final android.widget.ImageView ivLike;

    @NonNull
    public final android.widget.ImageView ivShare;

    @NonNull
    public final android.widget.LinearLayout layoutBottom;

    @NonNull
    public final android.widget.LinearLayout llLike;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.renviren.widget.EmptyView statusLayout;

    @NonNull
    public final android.widget.TextView tvCommentNum;

    @NonNull
    public final android.widget.TextView tvLikeNum;

    @NonNull
    public final com.renviren.widget.video.AnimVideoPlayer videoPlayer;

    @NonNull
    public final android.widget.ImageView viewCover;

    protected FragmentPostV2VideoDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBarLayout,
            com.renviren.databinding.IncludeCommonCommentBinding includeComment,
            android.widget.ImageView ivLike,
            android.widget.ImageView ivShare,
            android.widget.LinearLayout layoutBottom,
            android.widget.LinearLayout llLike,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            com.renviren.widget.EmptyView statusLayout,
            android.widget.TextView tvCommentNum,
            android.widget.TextView tvLikeNum,
            com.renviren.widget.video.AnimVideoPlayer videoPlayer,
            android.widget.ImageView viewCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.includeComment = includeComment;
        setContainedBinding(this.includeComment);
        this.ivLike = ivLike;
        this.ivShare = ivShare;
        this.layoutBottom = layoutBottom;
        this.llLike = llLike;
        this.recyclerView = recyclerView;
        this.statusLayout = statusLayout;
        this.tvCommentNum = tvCommentNum;
        this.tvLikeNum = tvLikeNum;
        this.videoPlayer = videoPlayer;
        this.viewCover = viewCover;
    }

    @NonNull
    public static FragmentPostV2VideoDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentPostV2VideoDetailsBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_post_v2_video_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPostV2VideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
