package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutGlobalSearchKeyBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRecommendActivity;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRecommendCircle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutHistory;

    @NonNull
    public final com.renviren.widget.flow.TagFlowLayout flowHistory;

    @NonNull
    public final com.renviren.widget.flow.TagFlowLayout flowCircle;

    @NonNull
    public final com.renviren.widget.flow.TagFlowLayout defaultContainer;

    @NonNull
    public final android.widget.ImageView ivClearHistory;

    @NonNull
    public final android.widget.ImageView ivHistoryOrderDesc;

    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final android.widget.TextView tvCircleActivity;

    @NonNull
    public final android.widget.TextView tvCircleSquare;

    @NonNull
    public final android.widget.TextView tvClearHotWords;

    @NonNull
    public final android.widget.TextView tvAllCircle;

    @NonNull
    public final android.widget.TextView tvSearchHistory;

    protected LayoutGlobalSearchKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clRecommendActivity,
            androidx.constraintlayout.widget.ConstraintLayout clRecommendCircle,
            androidx.constraintlayout.widget.ConstraintLayout layoutHistory,
            com.renviren.widget.flow.TagFlowLayout flowHistory,
            com.renviren.widget.flow.TagFlowLayout flowCircle,
            com.renviren.widget.flow.TagFlowLayout defaultContainer,
            android.widget.ImageView ivClearHistory,
            android.widget.ImageView ivHistoryOrderDesc,
            android.widget.ScrollView scrollView,
            android.widget.TextView tvCircleActivity,
            android.widget.TextView tvCircleSquare,
            android.widget.TextView tvClearHotWords,
            android.widget.TextView tvAllCircle,
            android.widget.TextView tvSearchHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRecommendActivity = clRecommendActivity;
        this.clRecommendCircle = clRecommendCircle;
        this.layoutHistory = layoutHistory;
        this.flowHistory = flowHistory;
        this.flowCircle = flowCircle;
        this.defaultContainer = defaultContainer;
        this.ivClearHistory = ivClearHistory;
        this.ivHistoryOrderDesc = ivHistoryOrderDesc;
        this.scrollView = scrollView;
        this.tvCircleActivity = tvCircleActivity;
        this.tvCircleSquare = tvCircleSquare;
        this.tvClearHotWords = tvClearHotWords;
        this.tvAllCircle = tvAllCircle;
        this.tvSearchHistory = tvSearchHistory;
    }

    @NonNull
    public static LayoutGlobalSearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutGlobalSearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutGlobalSearchKeyBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.layout_global_search_key, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutGlobalSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutGlobalSearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutGlobalSearchKeyBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.layout_global_search_key, null, false, component);
    }
}
