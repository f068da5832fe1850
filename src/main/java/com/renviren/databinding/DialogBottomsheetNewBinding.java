package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBottomsheetNewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.EditText layoutCommentEdit;

    @NonNull
    public final android.widget.RelativeLayout rlProgress;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLists;

    @NonNull
    public final android.widget.TextView tvCommentCount;

    protected DialogBottomsheetNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivClose,
            android.widget.EditText layoutCommentEdit,
            android.widget.RelativeLayout rlProgress,
            androidx.recyclerview.widget.RecyclerView rvLists,
            android.widget.TextView tvCommentCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.layoutCommentEdit = layoutCommentEdit;
        this.rlProgress = rlProgress;
        this.rvLists = rvLists;
        this.tvCommentCount = tvCommentCount;
    }

    @NonNull
    public static DialogBottomsheetNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogBottomsheetNewBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.dialog_bottomsheet_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomsheetNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
