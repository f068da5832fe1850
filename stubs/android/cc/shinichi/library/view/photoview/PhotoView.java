/* Stand-in for BigImageViewPager (cc.shinichi.library) PhotoView, written from the app's callers: an ImageView that fits its picture, zooms on double tap and pans while zoomed. */
package cc.shinichi.library.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final Matrix base = new Matrix(), zoom = new Matrix(), draw = new Matrix();
    private final GestureDetector detector;
    private ScaleType fitType = ScaleType.FIT_CENTER;
    protected float minimumScale = 1f, maximumScale = 3f;
    private OnClickListener click;
    private OnLongClickListener longClick;

    public PhotoView(Context context) { this(context, null); }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) { return true; }

            @Override public boolean onSingleTapConfirmed(MotionEvent e) {
                if (click != null) click.onClick(PhotoView.this);
                return click != null;
            }

            @Override public void onLongPress(MotionEvent e) {
                if (longClick != null) longClick.onLongClick(PhotoView.this);
            }

            @Override public boolean onDoubleTap(MotionEvent e) {
                if (isZoomed()) zoom.reset();
                else { float f = doubleTapFactor(); zoom.setScale(f, f, e.getX(), e.getY()); }
                apply();
                return true;
            }

            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    /** The zoom a double tap applies, relative to the fitted picture. */
    protected float doubleTapFactor() { return Math.max(1.5f, Math.min(maximumScale, 1.75f * minimumScale)); }

    public boolean isZoomed() {
        float[] v = new float[9];
        zoom.getValues(v);
        return v[Matrix.MSCALE_X] > 1.01f;
    }

    /** Whether the shown picture reaches past the view, so a drag pans it. */
    protected boolean canPan() {
        RectF r = displayRect();
        return r != null && (r.height() > getHeight() + 1 || r.width() > getWidth() + 1);
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0) return null;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        draw.mapRect(r);
        return r;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == ScaleType.MATRIX || base == null) return;
        fitType = scaleType;
        fit();
    }

    @Override
    public ScaleType getScaleType() { return fitType; }

    /** Fit the picture to the whole width, from the top (long pictures), instead of fitting it inside. */
    protected boolean fitWidthFromTop() { return false; }

    private void fit() {
        if (base == null) return;
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight(), vh = getHeight() - getPaddingTop() - getPaddingBottom();
        base.reset();
        zoom.reset();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            if (fitWidthFromTop()) {
                base.setScale(vw / dw, vw / dw);
                if (dh * vw / dw < vh) base.postTranslate(0, (vh - dh * vw / dw) / 2);
            } else if (fitType == ScaleType.CENTER_CROP) {
                float s = Math.max(vw / dw, vh / dh);
                base.setScale(s, s);
                base.postTranslate((vw - dw * s) / 2, (vh - dh * s) / 2);
            } else {
                base.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
            }
        }
        apply();
    }

    private void apply() {
        draw.set(base);
        draw.postConcat(zoom);
        RectF r = displayRect();
        if (r != null) {
            float dx = 0, dy = 0;
            if (r.width() <= getWidth()) dx = (getWidth() - r.width()) / 2 - r.left;
            else if (r.left > 0) dx = -r.left;
            else if (r.right < getWidth()) dx = getWidth() - r.right;
            if (r.height() <= getHeight()) dy = fitWidthFromTop() && !isZoomed() ? 0 : (getHeight() - r.height()) / 2 - r.top;
            else if (r.top > 0) dy = -r.top;
            else if (r.bottom < getHeight()) dy = getHeight() - r.bottom;
            if (dx != 0 || dy != 0) { zoom.postTranslate(dx, dy); draw.postTranslate(dx, dy); }
        }
        setImageMatrix(draw);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) getParent().requestDisallowInterceptTouchEvent(canPan());
        return detector.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener l) { click = l; }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) { longClick = l; }

    @Override
    public boolean performClick() {
        if (click != null) { click.onClick(this); return true; }
        return super.performClick();
    }

    public void setMinimumScale(float minimumScale) { this.minimumScale = minimumScale; }

    public void setMaximumScale(float maximumScale) { this.maximumScale = maximumScale; }

    /** Zooms here are not animated, so the duration is not kept. */
    public void setZoomTransitionDuration(int milliseconds) { }
}
