package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetHomeCardsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutContainer;

    @NonNull
    public final com.renviren.databinding.IncludeMineItemBinding itemFirst;

    @NonNull
    public final com.renviren.databinding.IncludeMineItemBinding itemSecond;

    @NonNull
    public final android.widget.ImageView imageSecond;

    @NonNull
    public final com.renviren.databinding.IncludeMineItemBinding itemThird;

    @NonNull
    public final com.renviren.databinding.IncludeMineItemBinding itemFourth;

    @NonNull
    public final android.widget.ImageView imageFirst;

    @NonNull
    public final android.widget.LinearLayout linearLayout;

    @NonNull
    public final android.widget.ImageView imageAvatar;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView imageThird;

    @NonNull
    public final android.widget.TextView textFirst;

    @NonNull
    public final android.widget.TextView textThird;

    @NonNull
    public final android.widget.TextView textSecond;

    protected WidgetHomeCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout layoutContainer,
            com.renviren.databinding.IncludeMineItemBinding itemFirst,
            com.renviren.databinding.IncludeMineItemBinding itemSecond,
            android.widget.ImageView imageSecond,
            com.renviren.databinding.IncludeMineItemBinding itemThird,
            com.renviren.databinding.IncludeMineItemBinding itemFourth,
            android.widget.ImageView imageFirst,
            android.widget.LinearLayout linearLayout,
            android.widget.ImageView imageAvatar,
            com.makeramen.roundedimageview.RoundedImageView imageThird,
            android.widget.TextView textFirst,
            android.widget.TextView textThird,
            android.widget.TextView textSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.itemFirst = itemFirst;
        setContainedBinding(this.itemFirst);
        this.itemSecond = itemSecond;
        setContainedBinding(this.itemSecond);
        this.imageSecond = imageSecond;
        this.itemThird = itemThird;
        setContainedBinding(this.itemThird);
        this.itemFourth = itemFourth;
        setContainedBinding(this.itemFourth);
        this.imageFirst = imageFirst;
        this.linearLayout = linearLayout;
        this.imageAvatar = imageAvatar;
        this.imageThird = imageThird;
        this.textFirst = textFirst;
        this.textThird = textThird;
        this.textSecond = textSecond;
    }

    @NonNull
    public static WidgetHomeCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (WidgetHomeCardsBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.widget_home_cards, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetHomeCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
