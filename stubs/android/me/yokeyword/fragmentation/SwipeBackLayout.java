// Stand-in for Fragmentation's swipe-back layout (me.yokeyword.fragmentation, not served here),
// written from the app's callers: holds a fragment's view; a drag that starts at the left edge
// moves the view, and letting go past 40% of the width swipes it off and pops the fragment.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
  private final int touchSlop;
  private final float edgeSize;
  private View content;
  private Runnable onSwipedOff;
  private boolean enabled = true;
  private float downX;
  private float downY;
  private boolean tracking;
  private boolean dragging;

  public SwipeBackLayout(Context context) {
    super(context);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    edgeSize = 20 * context.getResources().getDisplayMetrics().density;
  }

  public void attach(View view, Runnable onSwipedOff) {
    content = view;
    this.onSwipedOff = onSwipedOff;
    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setEnableGesture(boolean enable) {
    enabled = enable;
  }

  public void reset() {
    tracking = dragging = false;
    if (content != null) content.setTranslationX(0);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (!enabled || content == null) return super.onInterceptTouchEvent(ev);
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        tracking = downX <= edgeSize;
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = ev.getX() - downX;
        if (tracking && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) dragging = true;
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        tracking = false;
        break;
      default:
        break;
    }
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (!dragging) return tracking || super.onTouchEvent(ev);
    float dx = Math.max(0, ev.getX() - downX);
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        content.setTranslationX(dx);
        break;
      case MotionEvent.ACTION_UP:
        if (dx > getWidth() * 0.4f) {
          content.setTranslationX(getWidth());
          dragging = tracking = false;
          if (onSwipedOff != null) onSwipedOff.run();
        } else {
          reset();
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        reset();
        break;
      default:
        break;
    }
    return true;
  }
}
