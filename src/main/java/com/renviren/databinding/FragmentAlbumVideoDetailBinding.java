package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAlbumVideoDetailBinding extends ViewDataBinding {
    @NonNull
    public final magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final com.renviren.widget.video.VideoPlayer playerView;

    @NonNull
    public final com.renviren.widget.NoScrollViewPager viewPager;

    protected FragmentAlbumVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            magicindicator.MagicIndicator magicIndicator,
            com.renviren.widget.video.VideoPlayer playerView,
            com.renviren.widget.NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.playerView = playerView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentAlbumVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentAlbumVideoDetailBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_album_video_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlbumVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
