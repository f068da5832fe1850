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
    public final com.renviren.databinding.IncludeCommonHeadLayoutBinding includeHead;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentLocalMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView button,
            android.widget.EditText editText,
            com.renviren.databinding.IncludeCommonHeadLayoutBinding includeHead,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.editText = editText;
        this.includeHead = includeHead;
        setContainedBinding(this.includeHead);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentLocalMusicBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_local_music, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
