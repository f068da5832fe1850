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

/**
 * Holds the post editor views: title, content and tag inputs, three image slots, a progress bar, a
 * list, five extra labels and the common head include.
 */
public abstract class FragmentPostV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTag;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final IncludeCommonHeadLayoutBinding includeCommonHead;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExtra1;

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

  /**
   * Argument order must match the order in which the bound views are passed in; swapping two
   * TextViews would bind them to the wrong fields silently.
   */
  public FragmentPostV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvSubtitle, TextView tvCount, EditText etTitle, EditText etContent,
      EditText etTag, FrameLayout flContainer, IncludeCommonHeadLayoutBinding includeCommonHead,
      ImageView ivFirst, ImageView ivSecond, ImageView ivThird, View divider,
      ProgressBar progressBar, RecyclerView recyclerView, TextView tvExtra1, TextView tvExtra2,
      TextView tvExtra3, TextView tvExtra4, TextView tvExtra5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvCount = tvCount;
    this.etTitle = etTitle;
    this.etContent = etContent;
    this.etTag = etTag;
    this.flContainer = flContainer;
    this.includeCommonHead = includeCommonHead;
    // Registers the include as a child so its rebind requests go through this binding.
    setContainedBinding(this.includeCommonHead);
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.divider = divider;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvExtra1 = tvExtra1;
    this.tvExtra2 = tvExtra2;
    this.tvExtra3 = tvExtra3;
    this.tvExtra4 = tvExtra4;
    this.tvExtra5 = tvExtra5;
  }

  public abstract void setViewModel(@Nullable PostV2ViewModel viewModel);

  @NonNull
  public static FragmentPostV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_post_v2 and casts; the layout must map to this binding type or the cast
    // fails.
    return (FragmentPostV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_post_v2,
        root, attachToRoot, component);
  }
}
