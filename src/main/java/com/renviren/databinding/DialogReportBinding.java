package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogReportBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeImage;

    @NonNull
    public final android.widget.TextView commitText;

    @NonNull
    public final android.widget.EditText editTipContent;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected DialogReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView closeImage,
            android.widget.TextView commitText,
            android.widget.EditText editTipContent,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.commitText = commitText;
        this.editTipContent = editTipContent;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DialogReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogReportBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_report, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
