package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAlbumVideoDetailPalyBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRelatedSuggestion;

    protected FragmentAlbumVideoDetailPalyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rvRelatedSuggestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRelatedSuggestion = rvRelatedSuggestion;
    }

    @NonNull
    public static FragmentAlbumVideoDetailPalyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentAlbumVideoDetailPalyBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_album_video_detail_paly, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlbumVideoDetailPalyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
