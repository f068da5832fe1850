package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSetNameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText editText;

    @NonNull
    public final android.widget.LinearLayout frameLayout;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected FragmentSetNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText editText,
            android.widget.LinearLayout frameLayout,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.frameLayout = frameLayout;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentSetNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentSetNameBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_set_name, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSetNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
