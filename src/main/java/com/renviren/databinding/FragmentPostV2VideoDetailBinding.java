/*
 * Holds typed references to the views of the video post detail layout. The constructor stores each
 * passed view in its final field and registers the comment-bar include as a contained binding, so
 * a rebind it requests passes through this binding.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.widget.EmptyView;
import com.renviren.widget.video.AnimVideoPlayer;

public abstract class FragmentPostV2VideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final AnimVideoPlayer animVideoPlayer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final IncludeCommonCommentBinding includeCommonComment;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final EmptyView layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Arguments follow the field order. The two TextViews are adjacent and of one type, so a
   * subclass that swapped them would still compile but put the comment and like count views in
   * each other's fields.
   */
  public FragmentPostV2VideoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnimVideoPlayer animVideoPlayer, ConstraintLayout rootLayout,
      FrameLayout flContainer, IncludeCommonCommentBinding includeCommonComment, ImageView ivShare,
      EmptyView layoutEmpty, RecyclerView recyclerView, TextView tvCommentCount,
      TextView tvLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animVideoPlayer = animVideoPlayer;
    this.rootLayout = rootLayout;
    this.flContainer = flContainer;
    this.includeCommonComment = includeCommonComment;
    setContainedBinding(this.includeCommonComment);
    this.ivShare = ivShare;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
  }
}
