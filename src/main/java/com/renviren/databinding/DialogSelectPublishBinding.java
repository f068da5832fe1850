package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectPublishBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout closeView;

    @NonNull
    public final android.widget.TextView comicOption;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.ImageView pictureOption;

    @NonNull
    public final android.widget.TextView thirdOption;

    protected DialogSelectPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout closeView,
            android.widget.TextView comicOption,
            android.widget.LinearLayout contentLayout,
            android.widget.ImageView pictureOption,
            android.widget.TextView thirdOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = closeView;
        this.comicOption = comicOption;
        this.contentLayout = contentLayout;
        this.pictureOption = pictureOption;
        this.thirdOption = thirdOption;
    }

    @NonNull
    public static DialogSelectPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogSelectPublishBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_select_publish, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSelectPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
