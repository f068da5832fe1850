package com.renviren.ui.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.listener.SoftKeyBoardListenerDefaults;

/**
 * Tells when the soft keyboard comes up or goes down in an activity, and its height, by watching
 * the visible part of the window.
 */
public class SoftKeyBoardListener {
    /** Height changes smaller than this are not the keyboard (e.g. a bar changing). */
    private static final int MIN_KEYBOARD_HEIGHT = 200;
    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        default void keyBoardShow(int height) {
            SoftKeyBoardListenerDefaults.$default$keyBoardShow(this, height);
        }

        default void keyBoardHide(int height) {
            SoftKeyBoardListenerDefaults.$default$keyBoardHide(this, height);
        }
    }

    public SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                int diff = visibleHeight - height;
                if (diff > MIN_KEYBOARD_HEIGHT) {
                    visibleHeight = height;
                    if (SoftKeyBoardListener.this.listener != null) SoftKeyBoardListener.this.listener.keyBoardShow(diff);
                } else if (-diff > MIN_KEYBOARD_HEIGHT) {
                    visibleHeight = height;
                    if (SoftKeyBoardListener.this.listener != null) SoftKeyBoardListener.this.listener.keyBoardHide(-diff);
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }
}
