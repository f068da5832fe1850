package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentComicPostBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox cbComment;

    @NonNull
    public final com.renviren.databinding.LayoutTitleWithTextBinding layoutContent;

    @NonNull
    public final com.renviren.databinding.LayoutTitleWithTextBinding layoutTitleBar;

    @NonNull
    public final android.widget.TextView tvComicDraft;

    @NonNull
    public final android.widget.TextView tvComicPost;

    protected FragmentComicPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.CheckBox cbComment,
            com.renviren.databinding.LayoutTitleWithTextBinding layoutContent,
            com.renviren.databinding.LayoutTitleWithTextBinding layoutTitleBar,
            android.widget.TextView tvComicDraft,
            android.widget.TextView tvComicPost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbComment = cbComment;
        this.layoutContent = layoutContent;
        setContainedBinding(this.layoutContent);
        this.layoutTitleBar = layoutTitleBar;
        setContainedBinding(this.layoutTitleBar);
        this.tvComicDraft = tvComicDraft;
        this.tvComicPost = tvComicPost;
    }

    @NonNull
    public static FragmentComicPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentComicPostBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_comic_post, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComicPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
