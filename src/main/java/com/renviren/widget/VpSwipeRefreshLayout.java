/*
 * Decides for each gesture whether a drag belongs to a child instead of the pull-to-refresh. The
 * start point is saved on down. Once a move has gone further sideways than both the touch slop and
 * its vertical distance, mIsVpDragger stays true and interception is refused until up, cancel or
 * the next down.
 */
package com.renviren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * @描述 用于和下拉监听冲突的
 * 1.在手指扫过ViewPager的时候返回false，说明ViewPager可以处理
 * 2.在手指扫过其他区域的时候，正常进行滑动事件的分配
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    public final int mTouchSlop;
    public float startY;
    public float startX;
    public boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop scaled for the screen; sideways movement at or below it never counts as a
        // child drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                // ViewPager未拖拽
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 当ViewPager拖拽时,直接返回false,让ViewPager处理不进行拦截
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // 如果X轴位移大于Y轴位移，那么将事件交给ViewPager处理
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ViewPager未拖拽
                mIsVpDragger = false;
                break;
        }
        // 默认继续向下传递，进行拦截处理
        return super.onInterceptTouchEvent(ev);
    }
}
