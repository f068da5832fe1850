package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreationMirrorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView creationBack;

    @NonNull
    public final com.renviren.widget.CreationButtomView creationButtomView;

    @NonNull
    public final com.renviren.ui.v2.creation.CreationScrollingLayout creationNested;

    @NonNull
    public final android.widget.TextView creationSave;

    @NonNull
    public final com.frank.creation.view.MirrorContainer mirrorContainer;

    protected FragmentCreationMirrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView creationBack,
            com.renviren.widget.CreationButtomView creationButtomView,
            com.renviren.ui.v2.creation.CreationScrollingLayout creationNested,
            android.widget.TextView creationSave,
            com.frank.creation.view.MirrorContainer mirrorContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creationBack = creationBack;
        this.creationButtomView = creationButtomView;
        this.creationNested = creationNested;
        this.creationSave = creationSave;
        this.mirrorContainer = mirrorContainer;
    }

    @NonNull
    public static FragmentCreationMirrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCreationMirrorBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_creation_mirror, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCreationMirrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
