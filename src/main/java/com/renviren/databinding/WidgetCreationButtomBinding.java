package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetCreationButtomBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View a;

    @NonNull
    public final android.view.View b;

    @NonNull
    public final android.view.View c;

    @NonNull
    public final android.view.View d;

    @NonNull
    public final android.view.View e;

    @NonNull
    public final android.view.View f;

    @NonNull
    public final android.view.View g;

    @NonNull
    public final android.view.View h;

    @NonNull
    public final android.view.View i;

    @NonNull
    public final android.view.View j;

    @NonNull
    public final android.view.View k;

    @NonNull
    public final android.view.View layoutElementBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvElementMenu;

    protected WidgetCreationButtomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View a,
            android.view.View b,
            android.view.View c,
            android.view.View d,
            android.view.View e,
            android.view.View f,
            android.view.View g,
            android.view.View h,
            android.view.View i,
            android.view.View j,
            android.view.View k,
            android.view.View layoutElementBar,
            androidx.recyclerview.widget.RecyclerView rvElementMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.layoutElementBar = layoutElementBar;
        this.rvElementMenu = rvElementMenu;
    }

    @NonNull
    public static WidgetCreationButtomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (WidgetCreationButtomBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.widget_creation_buttom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetCreationButtomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
