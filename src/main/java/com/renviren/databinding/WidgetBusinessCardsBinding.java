package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetBusinessCardsBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View viewGender;

    @NonNull
    public final android.widget.ImageView d;

    @NonNull
    public final android.widget.TextView tvProvince;

    @NonNull
    public final android.widget.TextView f;

    @NonNull
    public final android.widget.TextView g;

    @NonNull
    public final android.widget.TextView h;

    @NonNull
    public final android.widget.TextView i;

    @NonNull
    public final android.widget.TextView j;

    @NonNull
    public final android.widget.TextView k;

    @NonNull
    public final android.widget.TextView l;

    protected WidgetBusinessCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View viewGender,
            android.widget.ImageView d,
            android.widget.TextView tvProvince,
            android.widget.TextView f,
            android.widget.TextView g,
            android.widget.TextView h,
            android.widget.TextView i,
            android.widget.TextView j,
            android.widget.TextView k,
            android.widget.TextView l) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewGender = viewGender;
        this.d = d;
        this.tvProvince = tvProvince;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }

    @NonNull
    public static WidgetBusinessCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (WidgetBusinessCardsBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.widget_business_cards, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetBusinessCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
