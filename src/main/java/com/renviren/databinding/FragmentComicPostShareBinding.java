package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentComicPostShareBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnSave;

    @NonNull
    public final com.renviren.databinding.LayoutShareBinding includeShare;

    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding includeTitle;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.ImageView ivQrCode;

    @NonNull
    public final android.widget.LinearLayout layoutShareContent;

    protected FragmentComicPostShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView btnSave,
            com.renviren.databinding.LayoutShareBinding includeShare,
            com.renviren.databinding.LayoutTitleBinding includeTitle,
            android.widget.ImageView ivCover,
            android.widget.ImageView ivQrCode,
            android.widget.LinearLayout layoutShareContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.includeShare = includeShare;
        setContainedBinding(this.includeShare);
        this.includeTitle = includeTitle;
        setContainedBinding(this.includeTitle);
        this.ivCover = ivCover;
        this.ivQrCode = ivQrCode;
        this.layoutShareContent = layoutShareContent;
    }

    @NonNull
    public static FragmentComicPostShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentComicPostShareBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_comic_post_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComicPostShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
