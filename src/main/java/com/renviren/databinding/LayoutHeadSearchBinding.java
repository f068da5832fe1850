package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutHeadSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View bottomLine;

    @NonNull
    public final android.widget.TextView editComment;

    @NonNull
    public final android.widget.ImageView followGroup;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivHeaderImage;

    @NonNull
    public final android.widget.ImageView followIcon;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView avatarImage;

    @NonNull
    public final android.widget.TextView ivMaterName;

    @NonNull
    public final android.widget.TextView ivMaterUserName;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout userInfoLayout;

    @NonNull
    public final android.widget.LinearLayout commentLayout;

    @NonNull
    public final android.widget.LinearLayout avatarLayout;

    @NonNull
    public final android.widget.TextView commentCountText;

    @NonNull
    public final android.widget.TextView followButton;

    protected LayoutHeadSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View bottomLine,
            android.widget.TextView editComment,
            android.widget.ImageView followGroup,
            com.makeramen.roundedimageview.RoundedImageView ivHeaderImage,
            android.widget.ImageView followIcon,
            android.widget.TextView nameText,
            com.makeramen.roundedimageview.RoundedImageView avatarImage,
            android.widget.TextView ivMaterName,
            android.widget.TextView ivMaterUserName,
            androidx.constraintlayout.widget.ConstraintLayout userInfoLayout,
            android.widget.LinearLayout commentLayout,
            android.widget.LinearLayout avatarLayout,
            android.widget.TextView commentCountText,
            android.widget.TextView followButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.editComment = editComment;
        this.followGroup = followGroup;
        this.ivHeaderImage = ivHeaderImage;
        this.followIcon = followIcon;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.ivMaterName = ivMaterName;
        this.ivMaterUserName = ivMaterUserName;
        this.userInfoLayout = userInfoLayout;
        this.commentLayout = commentLayout;
        this.avatarLayout = avatarLayout;
        this.commentCountText = commentCountText;
        this.followButton = followButton;
    }

    @NonNull
    public static LayoutHeadSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHeadSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutHeadSearchBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.layout_head_search, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutHeadSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHeadSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutHeadSearchBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.layout_head_search, null, false, component);
    }
}
