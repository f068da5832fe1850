/* Stand-in for ENViews (moe.codeest.enviews) ENDownloadView, written from the app's callers: a loading ring that spins while started and stops on reset. */
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ENDownloadView extends View {
    public static final int STATE_PRE = 0, STATE_DOWNLOADING = 1;

    private int currentState = STATE_PRE;
    private float angle;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getCurrentState() { return currentState; }

    public void start() {
        stopAnimator();
        currentState = STATE_DOWNLOADING;
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> { angle = (float) a.getAnimatedValue(); invalidate(); });
        animator.start();
    }

    public void reset() {
        stopAnimator();
        currentState = STATE_PRE;
        angle = 0;
        invalidate();
    }

    private void stopAnimator() {
        if (animator != null) { animator.cancel(); animator = null; }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentState != STATE_DOWNLOADING) return;
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(rect, angle - 90, 270, false, paint);
    }
}
