package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLocalMusicBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout group;

    @NonNull
    public final android.widget.ImageView ivLocalMusic;

    @NonNull
    public final android.widget.TextView tvMusicDuration;

    @NonNull
    public final android.widget.TextView tvMusicName;

    @NonNull
    public final android.widget.TextView tvUpload;

    @NonNull
    public final com.renviren.widget.VoicePlayingIcon voicePlayingIcon;

    protected ItemLocalMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout group,
            android.widget.ImageView ivLocalMusic,
            android.widget.TextView tvMusicDuration,
            android.widget.TextView tvMusicName,
            android.widget.TextView tvUpload,
            com.renviren.widget.VoicePlayingIcon voicePlayingIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.ivLocalMusic = ivLocalMusic;
        this.tvMusicDuration = tvMusicDuration;
        this.tvMusicName = tvMusicName;
        this.tvUpload = tvUpload;
        this.voicePlayingIcon = voicePlayingIcon;
    }

    @NonNull
    public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemLocalMusicBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.item_local_music, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
