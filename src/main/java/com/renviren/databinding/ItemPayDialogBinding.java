package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPayDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox a;

    @NonNull
    public final android.widget.CheckBox b;

    @NonNull
    public final android.widget.ImageView c;

    @NonNull
    public final android.widget.ImageView d;

    @NonNull
    public final android.widget.TextView g;

    @NonNull
    public final android.view.View h;

    @NonNull
    public final android.widget.TextView i;

    @NonNull
    public final android.widget.TextView j;

    @NonNull
    public final android.widget.TextView k;

    @NonNull
    public final android.widget.TextView l;

    @NonNull
    public final android.widget.TextView m;

    @NonNull
    public final android.widget.TextView n;

    @NonNull
    public final android.widget.TextView o;

    protected ItemPayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.CheckBox a,
            android.widget.CheckBox b,
            android.widget.ImageView c,
            android.widget.ImageView d,
            android.widget.TextView g,
            android.view.View h,
            android.widget.TextView i,
            android.widget.TextView j,
            android.widget.TextView k,
            android.widget.TextView l,
            android.widget.TextView m,
            android.widget.TextView n,
            android.widget.TextView o) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }

    @NonNull
    public static ItemPayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemPayDialogBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.item_pay_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
