/* Stand-in for Android-PickerView (com.contrarywind) WheelView, written from the app's callers: a vertical wheel of items drawn in code;
 * dragging or flinging turns it, it settles on the nearest item and reports that index. */
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true, centerLabel = true;
    private String label;
    private int textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8, dividerColor = 0xFFD5D5D5, visibleCount = 7;
    private float textSize, lineSpacingMultiplier = 1.6f;
    /** Scroll offset in items: item i sits at the centre when offset == i. */
    private float offset;
    private int selected = -1;
    private ValueAnimator settle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) {
                if (settle != null) settle.cancel();
                return true;
            }

            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollItems(dy / itemHeight());
                return true;
            }

            @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                settleTo(Math.round(offset - vy / itemHeight() * 0.25f), 400);
                return true;
            }

            @Override public boolean onSingleTapUp(MotionEvent e) {
                settleTo(Math.round(offset + (e.getY() - getHeight() / 2f) / itemHeight()), 200);
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (selected >= count || selected < 0) selected = count > 0 ? Math.max(0, Math.min(selected, count - 1)) : -1;
        offset = Math.max(selected, 0);
        requestLayout();
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }

    public final void setCyclic(boolean cyclic) { this.cyclic = cyclic; }

    public final void setTextSize(float size) {
        if (size > 0) { textSize = getResources().getDisplayMetrics().density * size; requestLayout(); invalidate(); }
    }

    public void setTextColorCenter(int color) { textColorCenter = color; invalidate(); }

    public void setTextColorOut(int color) { textColorOut = color; invalidate(); }

    public void setDividerColor(int color) { dividerColor = color; invalidate(); }

    public void setLineSpacingMultiplier(float multiplier) { if (multiplier > 0) lineSpacingMultiplier = multiplier; requestLayout(); }

    public void setItemsVisibleCount(int count) { if (count > 0) visibleCount = count | 1; requestLayout(); }

    public void setLabel(String label) { this.label = label; invalidate(); }

    public void isCenterLabel(boolean isCenterLabel) { centerLabel = isCenterLabel; }

    public final void setCurrentItem(int currentItem) {
        if (settle != null) settle.cancel();
        selected = currentItem;
        offset = currentItem;
        invalidate();
    }

    /** Index of the item at the centre, or 0 for an empty wheel. */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        int i = Math.round(offset);
        return cyclic ? ((i % count) + count) % count : Math.max(0, Math.min(i, count - 1));
    }

    public int getItemsCount() { return adapter == null ? 0 : adapter.getItemsCount(); }

    private float itemHeight() { return textSize * lineSpacingMultiplier; }

    private void scrollItems(float items) {
        offset += items;
        int count = getItemsCount();
        if (!cyclic) offset = Math.max(-0.5f, Math.min(offset, Math.max(0, count - 1) + 0.5f));
        invalidate();
    }

    private void settleTo(int target, long duration) {
        int count = getItemsCount();
        if (!cyclic) target = Math.max(0, Math.min(target, Math.max(0, count - 1)));
        if (settle != null) settle.cancel();
        settle = ValueAnimator.ofFloat(offset, target);
        settle.setDuration(duration);
        settle.addUpdateListener(a -> { offset = (float) a.getAnimatedValue(); invalidate(); });
        settle.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override public void onAnimationCancel(android.animation.Animator animation) { cancelled = true; }

            @Override public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) report();
            }
        });
        settle.start();
    }

    private void report() {
        int count = getItemsCount();
        if (count == 0) return;
        int index = getCurrentItem();
        offset = index;
        invalidate();
        if (index != selected) {
            selected = index;
            if (listener != null) listener.onItemSelected(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && (settle == null || !settle.isRunning())) settleTo(Math.round(offset), 150);
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private String textOf(Object item) {
        if (item == null) return "";
        String s = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : item.toString();
        return s == null ? "" : s;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        paint.setColor(dividerColor);
        paint.setStrokeWidth(1);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, paint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, paint);
        int count = getItemsCount();
        if (count == 0) return;
        paint.setTextSize(textSize);
        int first = (int) Math.floor(offset) - visibleCount / 2 - 1, last = (int) Math.ceil(offset) + visibleCount / 2 + 1;
        int current = Math.round(offset);
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) index = ((i % count) + count) % count;
            else if (i < 0 || i >= count) continue;
            float y = cy + (i - offset) * ih;
            float distance = Math.abs(i - offset) / (visibleCount / 2f + 1);
            paint.setColor(i == current ? textColorCenter : textColorOut);
            paint.setAlpha((int) (255 * Math.max(0.15f, 1 - distance)));
            String text = textOf(adapter.getItem(index));
            if (i == current && label != null && !centerLabel) text = text + label;
            canvas.drawText(text, cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (label != null && centerLabel) {
            paint.setColor(textColorCenter);
            paint.setAlpha(255);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, cx + paint.measureText(textOf(adapter.getItem(getCurrentItem()))) / 2 + 6, cy - (paint.descent() + paint.ascent()) / 2, paint);
            paint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
