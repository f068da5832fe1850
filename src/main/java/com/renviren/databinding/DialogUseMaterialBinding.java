/*
 * Holds public final references to the fourteen views of the material dialog and inflates that
 * layout through the data binding runtime. The runtime creates the concrete subclass, which maps
 * each view by index and passes it to this constructor. Callers then read the views directly from
 * the fields, without looking them up by id.
 */
package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renviren.R;
import com.renviren.widget.RoundRectLayout;
import com.xy51.libcommon.moduler.textview.RoundTextView;

public abstract class DialogUseMaterialBinding extends ViewDataBinding {

    /**
     * All fields are set once in the constructor and never reassigned, so a reference stays tied
     * to the view it was built with.
     */
    @NonNull
    public final FrameLayout nameFrame;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView materialImage;

    @NonNull
    public final RoundedImageView userHeadImage;

    @NonNull
    public final LinearLayout authorLayout;

    @NonNull
    public final LinearLayout followLayout;

    @NonNull
    public final LinearLayout userInfoLayout;

    @NonNull
    public final RoundRectLayout materialLayout;

    @NonNull
    public final TextView addText;

    @NonNull
    public final TextView followText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RoundTextView typeText;

    @NonNull
    public final TextView useText;

    @NonNull
    public final TextView userNameText;

    /**
     * Stores every argument unchanged. The subclass supplies views already cast from its mapped
     * array, and the local field count goes to ViewDataBinding.
     */
    public DialogUseMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout nameFrame, ImageView closeImage, ImageView materialImage,
            RoundedImageView userHeadImage, LinearLayout authorLayout, LinearLayout followLayout,
            LinearLayout userInfoLayout, RoundRectLayout materialLayout, TextView addText,
            TextView followText, TextView nameText, RoundTextView typeText, TextView useText,
            TextView userNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameFrame = nameFrame;
        this.closeImage = closeImage;
        this.materialImage = materialImage;
        this.userHeadImage = userHeadImage;
        this.authorLayout = authorLayout;
        this.followLayout = followLayout;
        this.userInfoLayout = userInfoLayout;
        this.materialLayout = materialLayout;
        this.addText = addText;
        this.followText = followText;
        this.nameText = nameText;
        this.typeText = typeText;
        this.useText = useText;
        this.userNameText = userNameText;
    }

    @NonNull
    public static DialogUseMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the current default component from DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUseMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attachToParent false leaves the root detached, so it must be placed
        // in a container or dialog by the caller.
        return (DialogUseMaterialBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_use_material, null, false, bindingComponent);
    }
}
