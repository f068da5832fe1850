// Stand-in for Fragmentation's swipe-back module (me.yokeyword.fragmentation_swipeback, not served
// here), written from the app's callers: a fragment whose view can be dragged off from its left
// edge to pop it.
package me.yokeyword.fragmentation_swipeback.core;

import android.view.View;

public interface ISwipeBackFragment {
  View attachToSwipeBack(View view);
}
