package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommunityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPost;

    @NonNull
    public final android.widget.ImageView ivPostCover;

    @NonNull
    public final android.widget.ImageView ivPostDelete;

    @NonNull
    public final android.widget.ImageView ivPostRefresh;

    @NonNull
    public final android.widget.ImageView ivPublish;

    @NonNull
    public final android.widget.ProgressBar pbPostProgress;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPost;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlRefresh;

    @NonNull
    public final android.widget.TextView tvPostText;

    protected FragmentCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clPost,
            android.widget.ImageView ivPostCover,
            android.widget.ImageView ivPostDelete,
            android.widget.ImageView ivPostRefresh,
            android.widget.ImageView ivPublish,
            android.widget.ProgressBar pbPostProgress,
            androidx.recyclerview.widget.RecyclerView rvPost,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlRefresh,
            android.widget.TextView tvPostText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPost = clPost;
        this.ivPostCover = ivPostCover;
        this.ivPostDelete = ivPostDelete;
        this.ivPostRefresh = ivPostRefresh;
        this.ivPublish = ivPublish;
        this.pbPostProgress = pbPostProgress;
        this.rvPost = rvPost;
        this.srlRefresh = srlRefresh;
        this.tvPostText = tvPostText;
    }

    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCommunityBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_community, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
