/*
 * Holds a tab layout, an included title binding and a view pager for one screen. It also offers
 * static inflate helpers that build the binding from fragment_my_circle_v2. The constructor stores
 * each argument and registers the title binding as contained, so rebind requests from it go
 * through this binding.
 */
package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.widget.tab.SimpleTabLayout;

public abstract class FragmentMyCircleV2Binding extends ViewDataBinding {
  @NonNull
  public final SimpleTabLayout tabLayout;

  @NonNull
  public final LayoutTitleBinding titleBinding;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The three arguments have distinct types, so a wrong order fails to compile instead of filling
   * the wrong field.
   */
  public FragmentMyCircleV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleTabLayout tabLayout, LayoutTitleBinding titleBinding, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleBinding = titleBinding;
    setContainedBinding(this.titleBinding);
    this.viewPager = viewPager;
  }

  /**
   * Uses DataBindingUtil's default component, so callers need not supply one.
   */
  @NonNull
  public static FragmentMyCircleV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCircleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned binding's root has no
    // parent and the caller must add it to a view tree.
    return ViewDataBinding.<FragmentMyCircleV2Binding>inflateInternal(inflater, R.layout.fragment_my_circle_v2, null, false, component);
  }
}
