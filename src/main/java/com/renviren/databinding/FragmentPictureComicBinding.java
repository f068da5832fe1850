/*
 * Abstract binding for a picture comic layout. It stores an included common-head binding, a
 * portrait ImageView and two TextViews. The included binding is passed to setContainedBinding,
 * which links it to this binding as its container.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPictureComicBinding extends ViewDataBinding {
    @NonNull
    public final IncludeCommonHeadLayoutBinding commonHeadBinding;
    @NonNull
    public final TextView caricatureText;
    @NonNull
    public final ImageView portraitImage;
    @NonNull
    public final TextView separationText;

    public FragmentPictureComicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeCommonHeadLayoutBinding commonHeadBinding
        , TextView caricatureText
        , ImageView portraitImage
        , TextView separationText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonHeadBinding = commonHeadBinding;
        setContainedBinding(this.commonHeadBinding);
        this.caricatureText = caricatureText;
        this.portraitImage = portraitImage;
        this.separationText = separationText;
    }

}
