/*
 * Exposes the views of a layout with an input bar, a list, an input panel, an empty view, an
 * included title binding and a view stub. The constructor stores each reference in order and
 * registers layoutTitle as a contained binding, so the title is driven as a child of this binding.
 * The stub is held as a ViewStubProxy, not as a view.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.widget.EmptyView;
import com.renviren.widget.input.InputPanelView;

public abstract class FragmentPostImageDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInputBar;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final InputPanelView ipvInput;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View vLineBottom;

  @NonNull
  public final View vLineTop;

  /**
   * Holds a ViewStubProxy rather than a view: the layout behind the stub is created only when the
   * stub is inflated.
   */
  @NonNull
  public final ViewStubProxy viewstubLayoutGuideWallpaper;

  public FragmentPostImageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clInputBar, EmptyView emptyView,
      InputPanelView ipvInput, ImageView ivLike, RecyclerView rvContent, LayoutTitleBinding layoutTitle,
      TextView tvInput, TextView tvLikeNum, TextView tvShare, View vLineBottom, View vLineTop,
      ViewStubProxy viewstubLayoutGuideWallpaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInputBar = clInputBar;
    this.emptyView = emptyView;
    this.ipvInput = ipvInput;
    this.ivLike = ivLike;
    this.rvContent = rvContent;
    this.layoutTitle = layoutTitle;
    // Registers layoutTitle as a child binding right after assigning it, so it is driven together
    // with this one.
    setContainedBinding(this.layoutTitle);
    this.tvInput = tvInput;
    this.tvLikeNum = tvLikeNum;
    this.tvShare = tvShare;
    this.vLineBottom = vLineBottom;
    this.vLineTop = vLineTop;
    this.viewstubLayoutGuideWallpaper = viewstubLayoutGuideWallpaper;
  }
}
