/*
 * Holds typed references to a rounded cover image and three text views, brief, follow and title. A
 * subclass maps the inflated views and passes them in, and the constructor stores each one once in
 * a final field.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemCircleMemberBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView ivCover;
    @NonNull
    public final TextView tvBrief;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvTitle;

    public ItemCircleMemberBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RoundedImageView ivCover, TextView tvBrief, TextView tvFollow,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvBrief = tvBrief;
        this.tvFollow = tvFollow;
        this.tvTitle = tvTitle;
    }
}
