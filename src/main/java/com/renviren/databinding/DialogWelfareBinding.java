/*
 * Holds the welfare dialog's close and main images as public final fields, filled once by a
 * subclass constructor and then read directly.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWelfareBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView welfareImage;

    public DialogWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeImage, ImageView welfareImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.welfareImage = welfareImage;
    }
}
