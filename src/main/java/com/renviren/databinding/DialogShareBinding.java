/*
 * Holds typed references to the share dialog's root layout, card image and included share layout,
 * and inflates that layout through the data binding runtime. The runtime builds the concrete
 * subclass that fills these fields.
 */
package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renviren.R;

public abstract class DialogShareBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivUserCard;

    @NonNull
    public final LayoutShareBinding shareLayout;

    public DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ImageView ivUserCard, LayoutShareBinding shareLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivUserCard = ivUserCard;
        this.shareLayout = shareLayout;
        // Registers the included share binding as a child of this one, so it is driven as part of
        // this binding, not as a separate root.
        setContainedBinding(this.shareLayout);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes whatever default component DataBindingUtil currently holds, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attachToParent false returns a root view not yet in any hierarchy, so
        // the caller must add it to its own container.
        return (DialogShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share, null, false, bindingComponent);
    }
}
