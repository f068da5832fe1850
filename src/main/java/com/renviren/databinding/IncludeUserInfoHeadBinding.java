package com.renviren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding base for the include_user_info_head layout. Each field is one view located when the
 * layout is bound, and is non-null after construction.
 */
public abstract class IncludeUserInfoHeadBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView ivHead;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Subclasses must pass the views in exactly this parameter order.
     */
    public IncludeUserInfoHeadBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RoundedImageView ivHead, TextView tvFollow, TextView tvTag,
        TextView tvUsername, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.tvFollow = tvFollow;
        this.tvTag = tvTag;
        this.tvUsername = tvUsername;
        this.rootLayout = rootLayout;
    }
}
