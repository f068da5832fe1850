package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetBottomBulgeBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.widget.nav.LottieTextLayout bulgeFirst;

    @NonNull
    public final com.renviren.widget.nav.LottieTextLayout bulgeFourth;

    @NonNull
    public final com.renviren.widget.nav.LottieTextLayout bulgeSecond;

    @NonNull
    public final com.renviren.widget.nav.LottieTextLayout bulgeThird;

    @NonNull
    public final android.widget.ImageView ivCenter;

    protected WidgetBottomBulgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.widget.nav.LottieTextLayout bulgeFirst,
            com.renviren.widget.nav.LottieTextLayout bulgeFourth,
            com.renviren.widget.nav.LottieTextLayout bulgeSecond,
            com.renviren.widget.nav.LottieTextLayout bulgeThird,
            android.widget.ImageView ivCenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bulgeFirst = bulgeFirst;
        this.bulgeFourth = bulgeFourth;
        this.bulgeSecond = bulgeSecond;
        this.bulgeThird = bulgeThird;
        this.ivCenter = ivCenter;
    }

    @NonNull
    public static WidgetBottomBulgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (WidgetBottomBulgeBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.widget_bottom_bulge, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetBottomBulgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
