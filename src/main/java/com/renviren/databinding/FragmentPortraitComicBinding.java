/*
 * Exposes the views of a layout made of an included header binding, one image view and two text
 * views. The constructor stores each reference and registers the header binding as contained,
 * which ties the header to this binding as its child.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPortraitComicBinding extends ViewDataBinding {
  @NonNull
  public final IncludeCommonHeadLayoutBinding commonHeadBinding;

  @NonNull
  public final TextView caricatureText;

  @NonNull
  public final ImageView portraitPicture;

  @NonNull
  public final TextView separationText;

  public FragmentPortraitComicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCommonHeadLayoutBinding commonHeadBinding, TextView caricatureText,
      ImageView portraitPicture, TextView separationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonHeadBinding = commonHeadBinding;
    setContainedBinding(this.commonHeadBinding);
    this.caricatureText = caricatureText;
    this.portraitPicture = portraitPicture;
    this.separationText = separationText;
  }
}
