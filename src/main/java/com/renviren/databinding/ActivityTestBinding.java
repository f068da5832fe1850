package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTestBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.ui.v2.creation.music.record.AudioRecordView recordAudioView;

    @NonNull
    public final com.renviren.ui.v2.creation.music.record.CommonSoundItemView soundView;

    @NonNull
    public final com.renviren.ui.v2.creation.music.record.VoiceView voiceView;

    protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.ui.v2.creation.music.record.AudioRecordView recordAudioView,
            com.renviren.ui.v2.creation.music.record.CommonSoundItemView soundView,
            com.renviren.ui.v2.creation.music.record.VoiceView voiceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recordAudioView = recordAudioView;
        this.soundView = soundView;
        this.voiceView = voiceView;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityTestBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.activity_test, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
