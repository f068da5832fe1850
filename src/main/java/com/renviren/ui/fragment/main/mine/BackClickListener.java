/*
 * Handles taps on the set-name page's back area. onClick does not pop the page directly: it wraps
 * the call in an AspectJ join point and passes it, through SetNameFragmentClickHandler, to the
 * around advice of SingleClickAspect. The static part is built once when the class loads and is
 * shared by every instance. onBackClickBody holds the action itself, which pops the fragment the
 * listener holds.
 */
package com.renviren.ui.fragment.main.mine;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.mine.inject.SetNameFragmentClickHandler;

public class BackClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart staticPart = null;
    public final SetNameFragment fragment;

    static {
        prepareJoinPoint();
    }

    public BackClickListener(SetNameFragment fragment) {
        this.fragment = fragment;
    }

    public static void prepareJoinPoint() {
        Factory factory = new Factory("SetNameFragment.java", BackClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.main.mine.SetNameFragment$1", "android.view.View", "v",
                        "", "void"), 80);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new SetNameFragmentClickHandler(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onBackClickBody(final BackClickListener listener, View v, JoinPoint joinPoint) {
        listener.fragment.pop();
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it. T is inferred as an unchecked
     * type at the call, and the declared RuntimeException return type lets callers write throw so
     * the branch visibly ends.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
