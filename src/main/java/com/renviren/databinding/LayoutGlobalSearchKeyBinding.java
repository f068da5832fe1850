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
    public final com.renviren.widget.flow.TagFlowLayout flowHotCircle;

    @NonNull
    public final com.renviren.widget.flow.TagFlowLayout flowCircle;

    @NonNull
    public final com.renviren.widget.flow.TagFlowLayout flowHistory;

    @NonNull
    public final android.widget.ImageView ivClearHistory;

    @NonNull
    public final android.widget.ImageView ivHistoryOrderDesc;

    @NonNull
    public final android.widget.ScrollView defaultContainer;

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
            com.renviren.widget.flow.TagFlowLayout flowHotCircle,
            com.renviren.widget.flow.TagFlowLayout flowCircle,
            com.renviren.widget.flow.TagFlowLayout flowHistory,
            android.widget.ImageView ivClearHistory,
            android.widget.ImageView ivHistoryOrderDesc,
            android.widget.ScrollView defaultContainer,
            android.widget.TextView tvCircleActivity,
            android.widget.TextView tvCircleSquare,
            android.widget.TextView tvClearHotWords,
            android.widget.TextView tvAllCircle,
            android.widget.TextView tvSearchHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRecommendActivity = clRecommendActivity;
        this.clRecommendCircle = clRecommendCircle;
        this.layoutHistory = layoutHistory;
        this.flowHotCircle = flowHotCircle;
        this.flowCircle = flowCircle;
        this.flowHistory = flowHistory;
        this.ivClearHistory = ivClearHistory;
        this.ivHistoryOrderDesc = ivHistoryOrderDesc;
        this.defaultContainer = defaultContainer;
        this.tvCircleActivity = tvCircleActivity;
        this.tvCircleSquare = tvCircleSquare;
        this.tvClearHotWords = tvClearHotWords;
        this.tvAllCircle = tvAllCircle;
        this.tvSearchHistory = tvSearchHistory;
    }

    @NonNull
    public static LayoutGlobalSearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LayoutGlobalSearchKeyBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.layout_global_search_key, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutGlobalSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
