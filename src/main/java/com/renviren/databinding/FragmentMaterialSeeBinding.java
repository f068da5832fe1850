/*
 * Holds final references to an empty-state view, a binding for an included head layout, an image
 * and two text views of one screen. A subclass fills them once through the constructor.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renviren.widget.EmptyView;

public abstract class FragmentMaterialSeeBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final IncludeCommonHeadLayoutBinding commonHeadBinding;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView privateText;

  /**
   * Arguments are positional. authorText and privateText are both TextViews, so swapping them
   * compiles and puts each view in the other's field.
   */
  public FragmentMaterialSeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, IncludeCommonHeadLayoutBinding commonHeadBinding, ImageView ivImage,
      TextView authorText, TextView privateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.commonHeadBinding = commonHeadBinding;
    // Registers the head binding as contained by this one, so a rebind it requests is routed to
    // this parent instead of being run on its own.
    setContainedBinding(this.commonHeadBinding);
    this.ivImage = ivImage;
    this.authorText = authorText;
    this.privateText = privateText;
  }
}
