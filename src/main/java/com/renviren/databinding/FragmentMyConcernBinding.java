/*
 * Holds a recycler list, its swipe-refresh container and an included title binding for one screen.
 * The constructor stores them and registers the title binding as contained, so its rebind requests
 * are routed to this binding.
 */
package com.renviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentMyConcernBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LayoutTitleBinding titleBinding;

  /**
   * Each parameter has its own type, so a wrong argument order fails to compile rather than
   * filling the wrong field.
   */
  public FragmentMyConcernBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, LayoutTitleBinding titleBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBinding = titleBinding;
    setContainedBinding(this.titleBinding);
  }
}
