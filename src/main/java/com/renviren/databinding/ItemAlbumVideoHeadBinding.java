package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAlbumVideoHeadBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvEpisode;

    @NonNull
    public final android.widget.TextView textView;

    @NonNull
    public final android.widget.TextView tvBrief;

    @NonNull
    public final android.widget.TextView tvSelectEpisode;

    @NonNull
    public final android.widget.TextView tvEpisodeShow;

    @NonNull
    public final android.widget.TextView tvEpisodeCount;

    @NonNull
    public final android.widget.TextView tvAlbumName;

    protected ItemAlbumVideoHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rvEpisode,
            android.widget.TextView textView,
            android.widget.TextView tvBrief,
            android.widget.TextView tvSelectEpisode,
            android.widget.TextView tvEpisodeShow,
            android.widget.TextView tvEpisodeCount,
            android.widget.TextView tvAlbumName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvEpisode = rvEpisode;
        this.textView = textView;
        this.tvBrief = tvBrief;
        this.tvSelectEpisode = tvSelectEpisode;
        this.tvEpisodeShow = tvEpisodeShow;
        this.tvEpisodeCount = tvEpisodeCount;
        this.tvAlbumName = tvAlbumName;
    }

    @NonNull
    public static ItemAlbumVideoHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemAlbumVideoHeadBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.item_album_video_head, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAlbumVideoHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
