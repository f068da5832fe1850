package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeV2VideoPagerBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding layoutTitle;

    protected FragmentHomeV2VideoPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.databinding.LayoutTitleBinding layoutTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        setContainedBinding(this.layoutTitle);
    }

    @NonNull
    public static FragmentHomeV2VideoPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentHomeV2VideoPagerBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_home_v2_video_pager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeV2VideoPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
