package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeHeaderCircleBannerBinding extends ViewDataBinding {
    @NonNull
    public final com.pager.xbanner.XBanner circleBanner;

    protected IncludeHeaderCircleBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.pager.xbanner.XBanner circleBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleBanner = circleBanner;
    }

    @NonNull
    public static IncludeHeaderCircleBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (IncludeHeaderCircleBannerBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.include_header_circle_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeHeaderCircleBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
