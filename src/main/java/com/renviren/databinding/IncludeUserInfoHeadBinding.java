/*
 * Holds typed references to the views of a user-info header: a rounded avatar image, a follow
 * text, a nickname, a tag text and the enclosing constraint layout. A concrete subclass finds
 * these views in the inflated layout and passes them to the constructor, which stores each one
 * once in a final field.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class IncludeUserInfoHeadBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView itemIvHead;
    @NonNull
    public final TextView itemTvFollow;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvUserTag;
    @NonNull
    public final ConstraintLayout layoutUserInfo;

    public IncludeUserInfoHeadBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RoundedImageView itemIvHead, TextView itemTvFollow, TextView tvNickname,
        TextView tvUserTag, ConstraintLayout layoutUserInfo) {
        // The local field count tells the base class how many observable objects this binding may
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemIvHead = itemIvHead;
        this.itemTvFollow = itemTvFollow;
        this.tvNickname = tvNickname;
        this.tvUserTag = tvUserTag;
        this.layoutUserInfo = layoutUserInfo;
    }
}
