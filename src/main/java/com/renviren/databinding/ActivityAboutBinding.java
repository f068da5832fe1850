package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutLink;

    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding layoutTitle;

    @NonNull
    public final android.widget.TextView tvVersion;

    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout layoutLink,
            com.renviren.databinding.LayoutTitleBinding layoutTitle,
            android.widget.TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutLink = layoutLink;
        this.layoutTitle = layoutTitle;
        setContainedBinding(this.layoutTitle);
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityAboutBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.activity_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
