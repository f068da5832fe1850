/*
 * Holds the one named text view of this header layout in a final field, set by a concrete subclass
 * after it maps the inflated views.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAlbumVideoCommonHeadBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCommonCount;

    public ItemAlbumVideoCommonHeadBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvCommonCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCommonCount = tvCommonCount;
    }
}
