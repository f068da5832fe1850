package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeCommonCommentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etComment;

    @NonNull
    public final android.widget.LinearLayout layoutInput;

    @NonNull
    public final android.widget.TextView tvComment;

    @NonNull
    public final android.widget.TextView tvCommentSend;

    @NonNull
    public final android.widget.TextView tvPlaceholder;

    protected IncludeCommonCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etComment,
            android.widget.LinearLayout layoutInput,
            android.widget.TextView tvComment,
            android.widget.TextView tvCommentSend,
            android.widget.TextView tvPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etComment = etComment;
        this.layoutInput = layoutInput;
        this.tvComment = tvComment;
        this.tvCommentSend = tvCommentSend;
        this.tvPlaceholder = tvPlaceholder;
    }

    @NonNull
    public static IncludeCommonCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (IncludeCommonCommentBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.include_common_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeCommonCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
