// Stand-in for Fragmentation's swipe-back module (me.yokeyword.fragmentation_swipeback, not served
// here), written from the app's callers: wraps the fragment's view in a SwipeBackLayout and pops
// the fragment when the view is dragged off.
package me.yokeyword.fragmentation_swipeback.core;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SwipeBackLayout;

public class SwipeBackFragmentDelegate {
  private final Fragment fragment;
  private SwipeBackLayout swipeBackLayout;
  private boolean enabled = true;

  public SwipeBackFragmentDelegate(ISwipeBackFragment swipeBackFragment) {
    if (!(swipeBackFragment instanceof Fragment)) {
      throw new IllegalArgumentException("ISwipeBackFragment must be a Fragment");
    }
    fragment = (Fragment) swipeBackFragment;
  }

  public void onCreate(@Nullable Bundle savedInstanceState) {
  }

  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    if (swipeBackLayout != null) swipeBackLayout.reset();
  }

  public View attachToSwipeBack(View view) {
    swipeBackLayout = new SwipeBackLayout(view.getContext());
    swipeBackLayout.attach(view, () -> {
      if (fragment instanceof SupportFragment) {
        ((SupportFragment) fragment).pop();
      } else {
        fragment.getParentFragmentManager().popBackStack();
      }
    });
    swipeBackLayout.setEnableGesture(enabled);
    return swipeBackLayout;
  }

  public void setSwipeBackEnable(boolean enable) {
    enabled = enable;
    if (swipeBackLayout != null) swipeBackLayout.setEnableGesture(enable);
  }

  /** The page under is not drawn while this one is dragged, so there is no parallax to set. */
  public void setParallaxOffset(float offset) {
  }

  public void onHiddenChanged(boolean hidden) {
    if (hidden && swipeBackLayout != null) swipeBackLayout.reset();
  }

  public void onDestroyView() {
    swipeBackLayout = null;
  }
}
