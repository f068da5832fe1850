package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreationPlayDetailsBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.ui.v2.creation.details.CreationPlayImageView creationPlayImageView;

    @NonNull
    public final com.renviren.widget.EmptyView emptyView;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivFollow;

    @NonNull
    public final android.widget.ImageView ivHeader;

    @NonNull
    public final android.widget.ImageView ivLike;

    @NonNull
    public final android.widget.ImageView ivPlay;

    @NonNull
    public final android.widget.ImageView ivProgressAnimator;

    @NonNull
    public final android.widget.ImageView ivShare;

    @NonNull
    public final android.widget.ProgressBar jProgressView;

    @NonNull
    public final android.widget.LinearLayout llComment;

    @NonNull
    public final android.widget.LinearLayout llLike;

    @NonNull
    public final android.widget.LinearLayout llProgress;

    @NonNull
    public final android.widget.TextView tvCommentCount;

    @NonNull
    public final android.widget.TextView tvIndex;

    @NonNull
    public final android.widget.TextView tvLikeCount;

    @NonNull
    public final android.view.View viewModel;

    @Bindable
    protected com.renviren.viewModel.creation.CreationViewModel mViewModel;

    protected FragmentCreationPlayDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.ui.v2.creation.details.CreationPlayImageView creationPlayImageView,
            com.renviren.widget.EmptyView emptyView,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivFollow,
            android.widget.ImageView ivHeader,
            android.widget.ImageView ivLike,
            android.widget.ImageView ivPlay,
            android.widget.ImageView ivProgressAnimator,
            android.widget.ImageView ivShare,
            android.widget.ProgressBar jProgressView,
            android.widget.LinearLayout llComment,
            android.widget.LinearLayout llLike,
            android.widget.LinearLayout llProgress,
            android.widget.TextView tvCommentCount,
            android.widget.TextView tvIndex,
            android.widget.TextView tvLikeCount,
            android.view.View viewModel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creationPlayImageView = creationPlayImageView;
        this.emptyView = emptyView;
        this.ivBack = ivBack;
        this.ivFollow = ivFollow;
        this.ivHeader = ivHeader;
        this.ivLike = ivLike;
        this.ivPlay = ivPlay;
        this.ivProgressAnimator = ivProgressAnimator;
        this.ivShare = ivShare;
        this.jProgressView = jProgressView;
        this.llComment = llComment;
        this.llLike = llLike;
        this.llProgress = llProgress;
        this.tvCommentCount = tvCommentCount;
        this.tvIndex = tvIndex;
        this.tvLikeCount = tvLikeCount;
        this.viewModel = viewModel;
    }

    public abstract void setViewModel(@Nullable com.renviren.viewModel.creation.CreationViewModel viewModel);

    @Nullable
    public com.renviren.viewModel.creation.CreationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCreationPlayDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCreationPlayDetailsBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_creation_play_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreationPlayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
