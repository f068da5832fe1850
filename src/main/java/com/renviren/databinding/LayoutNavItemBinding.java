/*
 * Holds final references to the nav item's Lottie icon, two TextViews and a separator View, each
 * set once by the constructor. A subclass must pass them in the order icon, itemView, titleText,
 * separatorView, along with the local field count for ViewDataBinding.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LayoutNavItemBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView icon;

    @NonNull
    public final TextView itemView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View separatorView;

    public LayoutNavItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView icon, TextView itemView, TextView titleText, View separatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.itemView = itemView;
        this.titleText = titleText;
        this.separatorView = separatorView;
    }

}
