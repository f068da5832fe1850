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
    public final android.widget.TextView commentLayout;

    @NonNull
    public final android.widget.ImageView followIcon;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivHeaderImage;

    @NonNull
    public final android.widget.ImageView ivImageBg;

    @NonNull
    public final android.widget.TextView ivMaterITag;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView avatarImage;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.TextView ivMaterUserName;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout userInfoLayout;

    @NonNull
    public final android.widget.LinearLayout followGroup;

    @NonNull
    public final android.widget.LinearLayout avatarLayout;

    @NonNull
    public final android.widget.TextView commentCountText;

    @NonNull
    public final android.widget.TextView followButton;

    protected LayoutHeadSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View bottomLine,
            android.widget.TextView commentLayout,
            android.widget.ImageView followIcon,
            com.makeramen.roundedimageview.RoundedImageView ivHeaderImage,
            android.widget.ImageView ivImageBg,
            android.widget.TextView ivMaterITag,
            com.makeramen.roundedimageview.RoundedImageView avatarImage,
            android.widget.TextView nameText,
            android.widget.TextView ivMaterUserName,
            androidx.constraintlayout.widget.ConstraintLayout userInfoLayout,
            android.widget.LinearLayout followGroup,
            android.widget.LinearLayout avatarLayout,
            android.widget.TextView commentCountText,
            android.widget.TextView followButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.commentLayout = commentLayout;
        this.followIcon = followIcon;
        this.ivHeaderImage = ivHeaderImage;
        this.ivImageBg = ivImageBg;
        this.ivMaterITag = ivMaterITag;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.ivMaterUserName = ivMaterUserName;
        this.userInfoLayout = userInfoLayout;
        this.followGroup = followGroup;
        this.avatarLayout = avatarLayout;
        this.commentCountText = commentCountText;
        this.followButton = followButton;
    }

    @NonNull
    public static LayoutHeadSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LayoutHeadSearchBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.layout_head_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHeadSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
