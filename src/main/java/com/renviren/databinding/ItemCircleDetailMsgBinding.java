/*
 * Holds typed references to a title text view and a plain view of this item layout, stored once in
 * final fields by a subclass constructor.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCircleDetailMsgBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vLine;

    public ItemCircleDetailMsgBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvTitle, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }
}
