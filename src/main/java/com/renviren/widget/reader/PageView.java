package com.renviren.widget.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The reader's page. A tap on the left third turns back, on the right third forward, in the
 * middle opens the menu (TouchListener.center); a horizontal swipe turns too.
 */
public class PageView extends View {
    private PageLoader pageLoader;
    private TouchListener touchListener;
    private AdListener adListener;
    private float downX, downY;
    private boolean moved, ignoreTouch;
    private final int touchSlop;

    /** Ads between chapters: whether one is due, its view and height, and loading the next. */
    public interface AdListener {
        boolean needAd();

        int getAdHeight();

        void loadAd();

        View getAdView();

        void onEncourage();
    }

    public interface TouchListener {
        /** false: this touch is not for the page. */
        boolean onTouch();

        void center();

        void prePage();

        void nextPage();

        void cancel();
    }

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The loader of this view for the book (made on the first call). */
    public PageLoader getPageLoader(int bookId) {
        if (pageLoader == null) pageLoader = new NetPageLoader(this, bookId);
        return pageLoader;
    }

    public void setTouchListener(TouchListener listener) {
        touchListener = listener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pageLoader != null) pageLoader.onSizeChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageLoader != null) pageLoader.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                ignoreTouch = touchListener != null && !touchListener.onTouch();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) moved = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (ignoreTouch || pageLoader == null) return true;
                float dx = event.getX() - downX;
                if (moved) {
                    if (Math.abs(dx) > touchSlop) turn(dx > 0);
                    else if (touchListener != null) touchListener.cancel();
                } else if (event.getX() < getWidth() / 3f) {
                    turn(true);
                } else if (event.getX() > getWidth() * 2 / 3f) {
                    turn(false);
                } else if (touchListener != null) {
                    touchListener.center();
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) touchListener.cancel();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void turn(boolean back) {
        if (touchListener != null) {
            if (back) touchListener.prePage();
            else touchListener.nextPage();
        }
        boolean turned = back ? pageLoader.skipToPrePage() : pageLoader.skipToNextPage();
        if (!turned && touchListener != null) touchListener.cancel();
    }
}
