/*
 * Handles the back button on AttentionFragment's toolbar by routing each click through
 * SingleClickAspect as an AspectJ join point. The static join-point part is built once when the
 * class loads. onClick pairs it with this listener and the view, then passes the listener, the
 * view and the join point to the handler. These match the parameters of handleBackClick, which
 * pops the fragment.
 */
package com.renviren.ui.fragment.main.mine;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.mine.inject.AttentionClickHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NavigationClickListener implements View.OnClickListener {
    public final AttentionFragment fragment;

    public NavigationClickListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    // Static join point of onClick for the woven click aspect
    public static JoinPoint.StaticPart joinPoint = null;
    static {
        createJoinPoints();
    }

    public static void createJoinPoints() {
        Factory factory = new Factory("AttentionFragment.java", NavigationClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.main.mine.AttentionFragment$1",
                        "android.view.View", "v", "", "void"), 107);
    }

    @Override
    public void onClick(View v) {
        try {
            // This listener is both this and target, and the clicked view is the only argument.
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect.aspectOf().aroundJoinPoint(new AttentionClickHandler(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Rethrows whatever the aspect throws, unchanged.
            throw sneakyThrow(t);
        }

    }

    public static final void handleBackClick(NavigationClickListener backListener, View v, JoinPoint jp) {
        backListener.fragment.pop();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
