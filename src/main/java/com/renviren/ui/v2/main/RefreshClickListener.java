/*
 * Handles taps on the home touch view the same way: onClick wraps each tap in an AspectJ join
 * point and hands it to SingleClickAspect inside a closure. handleRefreshClick changes the touch
 * view's text through updateButtonText, then logs the new text, read back from the fragment's
 * binding.
 */
package com.renviren.ui.v2.main;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.di.main.HomeFragmentRefreshClickRunnable;

import me.jessyan.autosize.utils.LogUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RefreshClickListener implements View.OnClickListener {

    public final HomeFragment fragment;


    public RefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Static join point part, built once when the class loads and reused for every tap.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory;
        factory = new Factory("HomeFragment.java", RefreshClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.v2.main.HomeFragment$5", "android.view.View", "v", "", "void"), 242);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            // the click body runs through SingleClickAspect
            aspectOf.aroundJoinPoint(new HomeFragmentRefreshClickRunnable(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Must run while the fragment's binding is set, since both steps use the touch view.
     */
    public static final void handleRefreshClick(RefreshClickListener refreshClickListener, View view, JoinPoint jp) {
        refreshClickListener.fragment.updateButtonText();
        LogUtils.d(HomeFragment.getBinding(refreshClickListener.fragment).touchView.getText().toString());
    }

    // throws the checked Throwable of the aspect without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
