package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCreationScrollingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView customImage;

    @NonNull
    public final magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final android.widget.LinearLayout materialIndicatorLayout;

    @NonNull
    public final magicindicator.MagicIndicator materialMagicIndicator;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView materialRecyclerView;

    @NonNull
    public final android.widget.LinearLayout materialSkeletonLayout;

    @NonNull
    public final com.renviren.widget.recyclerview.HorizontalRecyclerView musicRecyclerView;

    @NonNull
    public final android.widget.LinearLayout musicSkeletonLayout;

    @NonNull
    public final android.widget.TextView recordDubText;

    @NonNull
    public final com.xy51.libcommon.moduler.scrolllayout.ScrollLayout scrollLayout;

    @NonNull
    public final android.widget.ImageView searchImage;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondRecyclerView;

    @NonNull
    public final android.widget.LinearLayout skeletonLayout;

    protected LayoutCreationScrollingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView customImage,
            magicindicator.MagicIndicator magicIndicator,
            android.widget.LinearLayout materialIndicatorLayout,
            magicindicator.MagicIndicator materialMagicIndicator,
            androidx.recyclerview.widget.RecyclerView materialRecyclerView,
            android.widget.LinearLayout materialSkeletonLayout,
            com.renviren.widget.recyclerview.HorizontalRecyclerView musicRecyclerView,
            android.widget.LinearLayout musicSkeletonLayout,
            android.widget.TextView recordDubText,
            com.xy51.libcommon.moduler.scrolllayout.ScrollLayout scrollLayout,
            android.widget.ImageView searchImage,
            androidx.recyclerview.widget.RecyclerView secondRecyclerView,
            android.widget.LinearLayout skeletonLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customImage = customImage;
        this.magicIndicator = magicIndicator;
        this.materialIndicatorLayout = materialIndicatorLayout;
        this.materialMagicIndicator = materialMagicIndicator;
        this.materialRecyclerView = materialRecyclerView;
        this.materialSkeletonLayout = materialSkeletonLayout;
        this.musicRecyclerView = musicRecyclerView;
        this.musicSkeletonLayout = musicSkeletonLayout;
        this.recordDubText = recordDubText;
        this.scrollLayout = scrollLayout;
        this.searchImage = searchImage;
        this.secondRecyclerView = secondRecyclerView;
        this.skeletonLayout = skeletonLayout;
    }

    @NonNull
    public static LayoutCreationScrollingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LayoutCreationScrollingBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.layout_creation_scrolling, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCreationScrollingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
