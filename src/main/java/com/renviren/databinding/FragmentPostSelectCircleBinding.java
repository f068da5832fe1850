/*
 * Exposes the views of a layout with three TagFlowLayouts, a search field, a search list, a
 * history frame with its clear text, an included header and a bindable PostV2ViewModel, and
 * provides the static inflate entry points. The constructor stores each view and registers the
 * header as a contained binding; the view model is supplied later through setViewModel, which a
 * subclass implements. Both inflate methods end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_post_select_circle, and the three-argument form supplies the default binding
 * component.
 */
package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;
import com.renviren.viewModel.post.PostV2ViewModel;
import com.renviren.widget.flow.TagFlowLayout;

public abstract class FragmentPostSelectCircleBinding extends ViewDataBinding {
  @NonNull
  public final TagFlowLayout circleHistory;

  @NonNull
  public final TagFlowLayout circleRecommend;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final FrameLayout flHistory;

  @NonNull
  public final TagFlowLayout flowLayoutSelectCircle;

  @NonNull
  public final IncludeCommonHeadLayoutBinding includeCommonHead;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView txtCircleRecommend;

  /**
   * Set only through setViewModel; the subclass reads it during binding to attach the model's
   * tagWatcher to searchEdit.
   */
  @Bindable
  public PostV2ViewModel mViewModel;

  public FragmentPostSelectCircleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TagFlowLayout circleHistory, TagFlowLayout circleRecommend,
      EditText searchEdit, FrameLayout flHistory, TagFlowLayout flowLayoutSelectCircle,
      IncludeCommonHeadLayoutBinding includeCommonHead, RecyclerView recyclerViewSearch,
      TextView tvClearHistory, TextView txtCircleRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleHistory = circleHistory;
    this.circleRecommend = circleRecommend;
    this.searchEdit = searchEdit;
    this.flHistory = flHistory;
    this.flowLayoutSelectCircle = flowLayoutSelectCircle;
    this.includeCommonHead = includeCommonHead;
    setContainedBinding(this.includeCommonHead);
    this.recyclerViewSearch = recyclerViewSearch;
    this.tvClearHistory = tvClearHistory;
    this.txtCircleRecommend = txtCircleRecommend;
  }

  public abstract void setViewModel(@Nullable PostV2ViewModel viewModel);

  /**
   * Uses the default component held by DataBindingUtil, so callers need not pass one.
   */
  @NonNull
  public static FragmentPostSelectCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostSelectCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding for fragment_post_select_circle;
    // with attachToRoot true the inflated views are added to root.
    return (FragmentPostSelectCircleBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_post_select_circle, root, attachToRoot, component);
  }
}
