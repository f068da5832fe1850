package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentComicReadBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.ui.fragment.function.detail.comment.CommentListView commentView;

    @NonNull
    public final com.renviren.databinding.IncludeCommonCommentBinding includeBottom;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivBgMusicIcon;

    @NonNull
    public final android.widget.ImageView ivFollowAdd;

    @NonNull
    public final android.widget.ImageView ivShare;

    @NonNull
    public final android.widget.ImageView ivUserHead;

    @NonNull
    public final android.widget.LinearLayout llBottom;

    @NonNull
    public final android.widget.LinearLayout llComment;

    @NonNull
    public final android.widget.LinearLayout llFollow;

    @NonNull
    public final android.widget.LinearLayout llUserInfo;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.renviren.widget.ComicScrollView scrollView;

    @NonNull
    public final com.renviren.widget.EmptyView stateView;

    @NonNull
    public final android.widget.LinearLayout topBar;

    @NonNull
    public final android.widget.TextView tvCommentCount;

    @NonNull
    public final android.widget.TextView tvCommentHint;

    @NonNull
    public final android.widget.TextView tvFollow;

    @NonNull
    public final android.widget.TextView tvLikeCount;

    @NonNull
    public final android.widget.TextView tvNickname;

    @NonNull
    public final android.widget.TextView tvTitle;

    @Bindable
    protected com.renviren.viewModel.creation.CreationViewModel mViewModel;

    protected FragmentComicReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.ui.fragment.function.detail.comment.CommentListView commentView,
            com.renviren.databinding.IncludeCommonCommentBinding includeBottom,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivBgMusicIcon,
            android.widget.ImageView ivFollowAdd,
            android.widget.ImageView ivShare,
            android.widget.ImageView ivUserHead,
            android.widget.LinearLayout llBottom,
            android.widget.LinearLayout llComment,
            android.widget.LinearLayout llFollow,
            android.widget.LinearLayout llUserInfo,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            com.renviren.widget.ComicScrollView scrollView,
            com.renviren.widget.EmptyView stateView,
            android.widget.LinearLayout topBar,
            android.widget.TextView tvCommentCount,
            android.widget.TextView tvCommentHint,
            android.widget.TextView tvFollow,
            android.widget.TextView tvLikeCount,
            android.widget.TextView tvNickname,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentView = commentView;
        this.includeBottom = includeBottom;
        setContainedBinding(this.includeBottom);
        this.ivBack = ivBack;
        this.ivBgMusicIcon = ivBgMusicIcon;
        this.ivFollowAdd = ivFollowAdd;
        this.ivShare = ivShare;
        this.ivUserHead = ivUserHead;
        this.llBottom = llBottom;
        this.llComment = llComment;
        this.llFollow = llFollow;
        this.llUserInfo = llUserInfo;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.stateView = stateView;
        this.topBar = topBar;
        this.tvCommentCount = tvCommentCount;
        this.tvCommentHint = tvCommentHint;
        this.tvFollow = tvFollow;
        this.tvLikeCount = tvLikeCount;
        this.tvNickname = tvNickname;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable com.renviren.viewModel.creation.CreationViewModel viewModel);

    @Nullable
    public com.renviren.viewModel.creation.CreationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentComicReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentComicReadBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_comic_read, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComicReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
