/*
 * Exposes a single RecyclerView, which the subclass passes in as the layout's root, so a fragment
 * can reach the list directly.
 */
package com.renviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPostListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentPostListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
