/*
 * Exposes the views of a layout with three edit texts, image views inside flCover, a progress bar,
 * a list, several text views and an included header, plus a bindable PostV2ViewModel. The
 * constructor stores each reference and registers head as a contained binding. The static inflate
 * methods build the binding from R.layout.fragment_post_v2, and the three-argument one supplies
 * DataBindingUtil's default component.
 */
package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;
import com.renviren.viewModel.post.PostV2ViewModel;

public abstract class FragmentPostV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView txtPostProgress;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView checkSelf;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final IncludeCommonHeadLayoutBinding head;

  @NonNull
  public final ImageView ivCoverPortrait;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final View editCover;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView checkTransfer;

  @NonNull
  public final TextView tvExtra2;

  @NonNull
  public final TextView tvExtra3;

  @NonNull
  public final TextView tvExtra4;

  @NonNull
  public final TextView tvExtra5;

  @Bindable
  public PostV2ViewModel mViewModel;

  public FragmentPostV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtPostProgress, TextView tvSubtitle, TextView checkSelf, EditText editTitle, EditText editContent,
      EditText editDescription, FrameLayout flCover, IncludeCommonHeadLayoutBinding head,
      ImageView ivCoverPortrait, ImageView ivCover, ImageView ivPlay, View editCover,
      ProgressBar progressUpload, RecyclerView recyclerView, TextView checkTransfer, TextView tvExtra2,
      TextView tvExtra3, TextView tvExtra4, TextView tvExtra5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtPostProgress = txtPostProgress;
    this.tvSubtitle = tvSubtitle;
    this.checkSelf = checkSelf;
    this.editTitle = editTitle;
    this.editContent = editContent;
    this.editDescription = editDescription;
    this.flCover = flCover;
    this.head = head;
    // Marks head as a child of this binding right after assigning it, so the header is tied to
    // this binding.
    setContainedBinding(this.head);
    this.ivCoverPortrait = ivCoverPortrait;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.editCover = editCover;
    this.progressUpload = progressUpload;
    this.recyclerView = recyclerView;
    this.checkTransfer = checkTransfer;
    this.tvExtra2 = tvExtra2;
    this.tvExtra3 = tvExtra3;
    this.tvExtra4 = tvExtra4;
    this.tvExtra5 = tvExtra5;
  }

  public abstract void setViewModel(@Nullable PostV2ViewModel viewModel);

  @NonNull
  public static FragmentPostV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_post_v2 under root, attaching it only when attachToRoot is
    // true, and the result is cast to this type.
    return (FragmentPostV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_post_v2,
        root, attachToRoot, component);
  }
}
