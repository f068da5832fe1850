package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeV2VideoBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding layoutTitle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentHomeV2VideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.databinding.LayoutTitleBinding layoutTitle,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        setContainedBinding(this.layoutTitle);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentHomeV2VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentHomeV2VideoBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_home_v2_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeV2VideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
