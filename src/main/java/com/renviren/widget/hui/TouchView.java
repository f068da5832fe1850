/*
 * A text view that can be dragged inside its parent's bounds. MOVE steps larger than 10 px shift
 * the view with layout, clamped so it stays inside the parent. After a drag, the move flag makes
 * the following touch events consumed until a delayed runnable clears it, so the end of a drag is
 * not handled as an ordinary touch by the superclass.
 */
package com.renviren.widget.hui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TouchView extends AppCompatTextView {


    public int lastX;
    public int lastY;
    public boolean move;
    public View parent;
    public int parentWidth;
    public int parentHeight;

    public boolean isLayout = true;

    public boolean isLayout() {
        return isLayout;
    }

    public void setLayout(boolean layout) {
        isLayout = layout;
    }

    public TouchView(Context context) {
        this(context, null);
    }

    public TouchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * Posted one second after events consumed because of a drag; clearing move lets later touches
     * reach the superclass again.
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            move = false;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent and its size are read once, on the first touch, so later parent resizes are
        // not picked up; a parent not yet measured leaves the sizes at 0, which turns off the
        // right and bottom clamps below.
        if (parent == null) {
            parent = (View) getParent();
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
        }
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetX = x - lastX;//水平偏移量
                int offsetY = y - lastY;//垂直偏移量

                // Smaller steps leave the view where it is and fall through to the move check;
                // since coordinates are relative to the moving view, lastX stays valid after a
                // shift.
                if (Math.abs(offsetX) > 10 || Math.abs(offsetY) > 10) {//x轴y轴要移动最小距离，
                    int left = this.getLeft() + offsetX;//原坐标+偏移量=绝对坐标
                    int right = this.getRight() + offsetX;
                    int top = this.getTop() + offsetY;
                    int bottom = this.getBottom() + offsetY;

                    // When an edge is clamped the opposite edge is recomputed from the current
                    // size, e.g. left=-5 with width 100 gives left=0, right=100, so the view keeps
                    // its size.
                    if (left <= 0) {//上、右、左、下4个边界检测
                        left = 0;
                        right = this.getWidth();
                    }
                    if (top <= 0) {
                        top = 0;
                        bottom = this.getHeight();
                    }
                    if (parentWidth > 0 && right >= parentWidth) {
                        right = parentWidth;
                        left = parentWidth - this.getWidth();
                    }
                    if (parentHeight > 0 && bottom >= parentHeight) {
                        bottom = parentHeight;
                        top = parentHeight - this.getHeight();
                    }

                    this.layout(left, top, right, bottom);//移动dragView到指定坐标
                    move = true;
                    return true;
                }
                break;
        }
        if (move) {
            postDelayed(mRunnable, 1000);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
