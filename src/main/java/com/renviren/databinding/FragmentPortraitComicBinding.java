package com.renviren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the portrait comic views plus the common head include.
 */
public abstract class FragmentPortraitComicBinding extends ViewDataBinding {
  @NonNull
  public final IncludeCommonHeadLayoutBinding includeCommonHead;

  @NonNull
  public final TextView portraitCaricature;

  @NonNull
  public final ImageView portraitPicture;

  @NonNull
  public final TextView portraitSeparation;

  public FragmentPortraitComicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCommonHeadLayoutBinding includeCommonHead, TextView portraitCaricature,
      ImageView portraitPicture, TextView portraitSeparation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeCommonHead = includeCommonHead;
    // Registers the include as a child so its rebind requests go through this binding instead of
    // running alone.
    setContainedBinding(this.includeCommonHead);
    this.portraitCaricature = portraitCaricature;
    this.portraitPicture = portraitPicture;
    this.portraitSeparation = portraitSeparation;
  }
}
