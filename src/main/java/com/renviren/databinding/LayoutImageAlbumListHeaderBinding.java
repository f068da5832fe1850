/*
 * Holds final references to two TextViews, allPicText and editText, set once by the constructor
 * from views that a subclass supplies in that order; _localFieldCount goes to ViewDataBinding
 * unchanged.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutImageAlbumListHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView allPicText;

    @NonNull
    public final TextView editText;

    public LayoutImageAlbumListHeaderBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, TextView allPicText, TextView editText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allPicText = allPicText;
        this.editText = editText;
    }

}
