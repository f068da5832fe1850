package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreationBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.widget.CreationButtomView bottomView;

    @NonNull
    public final android.widget.TextView btnAddPage;

    @NonNull
    public final android.widget.TextView creationBack;

    @NonNull
    public final com.renviren.widget.CreationButtomView creationButtom;

    @NonNull
    public final com.frank.creation.view.CreationContainer creationCanvas;

    @NonNull
    public final com.frank.creation.view.CreationContainer creationContainer;

    @NonNull
    public final android.widget.TextView creationLl;

    @NonNull
    public final com.renviren.widget.NestedScrollingLayout creationNested;

    @NonNull
    public final android.widget.TextView creationPos;

    @NonNull
    public final android.widget.TextView creationSave;

    @NonNull
    public final android.widget.ImageView ivAddPage;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivCanvasManager;

    @NonNull
    public final com.renviren.ui.v2.creation.CreationScrollingLayout materialLayout;

    @NonNull
    public final com.renviren.ui.v2.creation.music.record.AudioRecordLayout recordView;

    @NonNull
    public final com.renviren.ui.v2.creation.music.SetDelayTimeView soundEditView;

    @NonNull
    public final android.widget.TextView tvPageIndicator;

    @NonNull
    public final android.widget.TextView tvPublish;

    protected FragmentCreationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.widget.CreationButtomView bottomView,
            android.widget.TextView btnAddPage,
            android.widget.TextView creationBack,
            com.renviren.widget.CreationButtomView creationButtom,
            com.frank.creation.view.CreationContainer creationCanvas,
            com.frank.creation.view.CreationContainer creationContainer,
            android.widget.TextView creationLl,
            com.renviren.widget.NestedScrollingLayout creationNested,
            android.widget.TextView creationPos,
            android.widget.TextView creationSave,
            android.widget.ImageView ivAddPage,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivCanvasManager,
            com.renviren.ui.v2.creation.CreationScrollingLayout materialLayout,
            com.renviren.ui.v2.creation.music.record.AudioRecordLayout recordView,
            com.renviren.ui.v2.creation.music.SetDelayTimeView soundEditView,
            android.widget.TextView tvPageIndicator,
            android.widget.TextView tvPublish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.btnAddPage = btnAddPage;
        this.creationBack = creationBack;
        this.creationButtom = creationButtom;
        this.creationCanvas = creationCanvas;
        this.creationContainer = creationContainer;
        this.creationLl = creationLl;
        this.creationNested = creationNested;
        this.creationPos = creationPos;
        this.creationSave = creationSave;
        this.ivAddPage = ivAddPage;
        this.ivBack = ivBack;
        this.ivCanvasManager = ivCanvasManager;
        this.materialLayout = materialLayout;
        this.recordView = recordView;
        this.soundEditView = soundEditView;
        this.tvPageIndicator = tvPageIndicator;
        this.tvPublish = tvPublish;
    }

    @NonNull
    public static FragmentCreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCreationBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_creation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
