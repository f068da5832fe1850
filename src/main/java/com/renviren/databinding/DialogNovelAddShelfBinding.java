package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogNovelAddShelfBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView addShelfText;

    @NonNull
    public final android.widget.TextView cancelText;

    @NonNull
    public final android.view.View firstDivider;

    @NonNull
    public final android.widget.TextView removeShelfText;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.view.View secondDivider;

    @NonNull
    public final android.view.View thirdDivider;

    @NonNull
    public final android.widget.TextView titleText;

    protected DialogNovelAddShelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView addShelfText,
            android.widget.TextView cancelText,
            android.view.View firstDivider,
            android.widget.TextView removeShelfText,
            android.widget.LinearLayout rootLayout,
            android.view.View secondDivider,
            android.view.View thirdDivider,
            android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addShelfText = addShelfText;
        this.cancelText = cancelText;
        this.firstDivider = firstDivider;
        this.removeShelfText = removeShelfText;
        this.rootLayout = rootLayout;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogNovelAddShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogNovelAddShelfBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_novel_add_shelf, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNovelAddShelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
