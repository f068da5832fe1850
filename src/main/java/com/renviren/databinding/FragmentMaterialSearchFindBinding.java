/*
 * Holds final references to eleven views of one screen, so callers reach them without looking them
 * up by id. The views are a back icon, a follow icon, a more icon, a like-number row, a bottom bar
 * with its count text, a refreshable comment list and a follow-count text. Each field is set
 * exactly once, in the constructor, by a subclass that has already found and cast every view.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentMaterialSearchFindBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout likeNumberLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView bottomNumber;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView followNumber;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, then stores the views.
   * Arguments are positional: the three ImageViews, two LinearLayouts and two TextViews share
   * types, so swapping two of them still compiles and fills the wrong field.
   */
  public FragmentMaterialSearchFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivFollow, ImageView ivMore, LinearLayout likeNumberLayout,
      LinearLayout bottomLayout, TextView bottomNumber, ConstraintLayout rootLayout,
      RecyclerView commentList, RelativeLayout relativeLayout, SwipeRefreshLayout refreshLayout,
      TextView followNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFollow = ivFollow;
    this.ivMore = ivMore;
    this.likeNumberLayout = likeNumberLayout;
    this.bottomLayout = bottomLayout;
    this.bottomNumber = bottomNumber;
    this.rootLayout = rootLayout;
    this.commentList = commentList;
    this.relativeLayout = relativeLayout;
    this.refreshLayout = refreshLayout;
    this.followNumber = followNumber;
  }
}
