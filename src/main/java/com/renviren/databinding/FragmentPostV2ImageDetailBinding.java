/*
 * Holds typed references to the views of the fragment_post_v2_image_detail layout and inflates
 * that layout into a binding. The constructor stores each passed view in a final field and
 * registers the three included-layout bindings (title, user info head and comment bar) as
 * contained bindings, so they take part in this binding's rebinds. The two inflate methods form
 * one path: the three-argument form supplies the default binding component, and the four-argument
 * form hands the layout id to inflateInternal, which builds the concrete subclass from the
 * inflated views.
 */
package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.renviren.R;
import com.renviren.ui.fragment.function.detail.comment.CommentListView;
import com.renviren.widget.EmptyView;
import com.renviren.widget.ImageOverlapView;
import com.renviren.widget.flow.TagFlowLayout;

public abstract class FragmentPostV2ImageDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommentListView commentListView;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final IncludeCommonCommentBinding includeCommonComment;

  @NonNull
  public final IncludeUserInfoHeadBinding includeUserInfoHead;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final EmptyView layoutEmpty;

  /**
   * Holds the view found under the layout_like_user id, so the field name does not follow that id.
   */
  @NonNull
  public final ImageOverlapView imageOverlapView;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final RecyclerView recyclerViewPicture;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPostDate;

  @NonNull
  public final TextView tvPostLikeCount;

  /**
   * Views come in the same order as the fields, after the component, the root view and the count
   * of observed local fields. Several TextView, LinearLayout and RecyclerView parameters sit side
   * by side, so a subclass that swapped two of them would still compile but fill the fields with
   * each other's views.
   */
  public FragmentPostV2ImageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommentListView commentListView,
      ConstraintLayout constraintRoot, IncludeCommonCommentBinding includeCommonComment,
      IncludeUserInfoHeadBinding includeUserInfoHead, ImageView ivComment, ImageView ivLike,
      ImageView ivShare, EmptyView layoutEmpty, ImageOverlapView imageOverlapView,
      LayoutTitleBinding layoutTitle, LinearLayout llComment, LinearLayout llCommentCount,
      LinearLayout llLike, RecyclerView recyclerViewComment, RecyclerView recyclerViewPicture,
      ConsecutiveScrollerLayout scrollerLayout, TagFlowLayout tagFlowLayout,
      TextView tvCommentCount, TextView tvCommentNum, TextView tvDesc, TextView tvLikeCount,
      TextView tvPostDate, TextView tvPostLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentListView = commentListView;
    this.constraintRoot = constraintRoot;
    this.includeCommonComment = includeCommonComment;
    // Each included binding is registered here so that a rebind it requests is routed through this
    // binding.
    setContainedBinding(this.includeCommonComment);
    this.includeUserInfoHead = includeUserInfoHead;
    setContainedBinding(this.includeUserInfoHead);
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.layoutEmpty = layoutEmpty;
    this.imageOverlapView = imageOverlapView;
    this.layoutTitle = layoutTitle;
    setContainedBinding(this.layoutTitle);
    this.llComment = llComment;
    this.llCommentCount = llCommentCount;
    this.llLike = llLike;
    this.recyclerViewComment = recyclerViewComment;
    this.recyclerViewPicture = recyclerViewPicture;
    this.scrollerLayout = scrollerLayout;
    this.tagFlowLayout = tagFlowLayout;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentNum = tvCommentNum;
    this.tvDesc = tvDesc;
    this.tvLikeCount = tvLikeCount;
    this.tvPostDate = tvPostDate;
    this.tvPostLikeCount = tvPostLikeCount;
  }

  /**
   * Inflates with the default binding component; the result is the concrete subclass built from
   * the layout's views.
   */
  @NonNull
  public static FragmentPostV2ImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as an untyped Object and passes it straight on; parent and attachToParent
   * behave as they do for LayoutInflater.
   */
  @Deprecated
  @NonNull
  public static FragmentPostV2ImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentPostV2ImageDetailBinding>inflateInternal(inflater, R.layout.fragment_post_v2_image_detail, parent, attachToParent, component);
  }
}
