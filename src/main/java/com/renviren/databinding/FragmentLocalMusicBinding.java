package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLocalMusicBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView button;

    @NonNull
    public final android.widget.EditText editText;

    @NonNull
    public final android.view.View includeHead;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentLocalMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView button,
            android.widget.EditText editText,
            android.view.View includeHead,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.editText = editText;
        this.includeHead = includeHead;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentLocalMusicBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_local_music, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentLocalMusicBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_local_music, null, false, component);
    }
}
