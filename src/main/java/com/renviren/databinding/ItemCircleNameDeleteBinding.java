/*
 * Holds typed references to a delete image view and a name text view of this item layout, stored
 * once in final fields by a subclass that maps the inflated views.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCircleNameDeleteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final TextView tvName;

    public ItemCircleNameDeleteBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivDelete, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.tvName = tvName;
    }
}
