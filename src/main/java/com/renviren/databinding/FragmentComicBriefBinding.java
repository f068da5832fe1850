package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentComicBriefBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView briefText;

    protected FragmentComicBriefBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView briefText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.briefText = briefText;
    }

    @NonNull
    public static FragmentComicBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentComicBriefBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_comic_brief, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComicBriefBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
