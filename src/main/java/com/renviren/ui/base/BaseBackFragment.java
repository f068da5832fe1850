/*
 * Fragment base that adds swipe-to-go-back by forwarding its lifecycle calls to a
 * SwipeBackFragmentDelegate. Subclasses wrap their root view with attachToSwipeBack. Whether
 * swiping is allowed comes from isSwipeBackEnabled at the time the view is created.
 */
package com.renviren.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.yokeyword.fragmentation_swipeback.core.ISwipeBackFragment;
import me.yokeyword.fragmentation_swipeback.core.SwipeBackFragmentDelegate;

public class BaseBackFragment extends BaseFragment
    implements ISwipeBackFragment {
  public final SwipeBackFragmentDelegate swipeBackHelper;

  {
    // Created in an instance initializer so the delegate exists before any constructor body or
    // lifecycle callback runs.
    swipeBackHelper = new SwipeBackFragmentDelegate(this);
  }

  /**
   * Passes a fraction between 0 and 1 to the swipe-back delegate.
   *
   * @param fraction Fraction.
   */
  public void setSwipeBackFraction(@FloatRange(from = 0.0, to = 1.0) float fraction) {
    swipeBackHelper.setParallaxOffset(fraction);
  }

  public View attachToSwipeBack(View view) {
    return swipeBackHelper.attachToSwipeBack(view);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Sets a parallax offset of 0.5, the middle of the allowed 0 to 1 range.
    setSwipeBackFraction(0.5f);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    swipeBackHelper.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    swipeBackHelper.onViewCreated(view, savedInstanceState);
    // Read once for each created view, so a changed isSwipeBackEnabled result takes effect from
    // the next view onward.
    swipeBackHelper.setSwipeBackEnable(isSwipeBackEnabled());
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    swipeBackHelper.onHiddenChanged(hidden);
  }

  @Override
  public void onDestroyView() {
    // The delegate is cleaned up before super tears the view down.
    swipeBackHelper.onDestroyView();
    super.onDestroyView();
  }
}
