/* Stand-in for BigImageViewPager (cc.shinichi.library) FingerDragHelper, written from the app's callers: a vertical drag moves the picture and reports the offset; a long enough drag closes the activity. */
package cc.shinichi.library.view.helper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class FingerDragHelper extends FrameLayout {
    public interface onAlphaChangedListener {
        void onTranslationYChanged(MotionEvent event, float translationY);
    }

    private final int touchSlop;
    private float downX, downY, offset;
    private boolean dragging;
    private onAlphaChangedListener listener;

    public FingerDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnAlphaChangeListener(onAlphaChangedListener listener) { this.listener = listener; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (ev.getPointerCount() == 1 && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getRawX() - downX) * 2) dragging = true;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                move(ev, ev.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(offset) > getHeight() / 5f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    ValueAnimator back = ValueAnimator.ofFloat(offset, 0);
                    back.setDuration(200);
                    back.addUpdateListener(a -> move(null, (float) a.getAnimatedValue()));
                    back.start();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void move(MotionEvent ev, float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) child.setTranslationY(y);
        }
        if (listener != null) listener.onTranslationYChanged(ev, y);
    }
}
