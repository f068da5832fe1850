package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentComicDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.widget.input.InputPanelView inputPanel;

    @NonNull
    public final android.widget.LinearLayout linearLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView textPrimary;

    @NonNull
    public final android.widget.TextView textSecondary;

    @NonNull
    public final com.renviren.widget.video.VideoPlayer videoPlayer;

    protected FragmentComicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.widget.input.InputPanelView inputPanel,
            android.widget.LinearLayout linearLayout,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            android.widget.TextView textPrimary,
            android.widget.TextView textSecondary,
            com.renviren.widget.video.VideoPlayer videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputPanel = inputPanel;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.videoPlayer = videoPlayer;
    }

    @NonNull
    public static FragmentComicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentComicDetailBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_comic_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
