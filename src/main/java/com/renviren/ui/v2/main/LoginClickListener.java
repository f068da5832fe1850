/*
 * Handles taps on the home post button by passing them through the around advice of
 * SingleClickAspect rather than running the body directly. onClick builds an AspectJ join point
 * from the static part prepared when the class loads, then hands it to the aspect inside a
 * closure. handleLoginClick opens the publish dialog with the fragment's activity and parent
 * listener.
 */
package com.renviren.ui.v2.main;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.dialog.SelectPublishDialog;
import app.di.main.HomeFragmentLoginClickRunnable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoginClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public LoginClickListener(HomeFragment fragment) {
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
        factory = new Factory("HomeFragment.java", LoginClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.v2.main.HomeFragment$4", "android.view.View", "v", "", "void"), 233);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            // the click body runs through SingleClickAspect
            aspectOf.aroundJoinPoint(new HomeFragmentLoginClickRunnable(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Reaches the activity and listener through the HomeFragment accessors, because this class
     * sits outside the fragment.
     */
    public static final void handleLoginClick(LoginClickListener loginClickListener, View view, JoinPoint jp) {

        SelectPublishDialog.showPublishDialogWithListener(HomeFragment.getSupportActivityForClick(loginClickListener.fragment), true, "",
            HomeFragment.getFragmentListener(loginClickListener.fragment));
    }

    // throws the checked Throwable of the aspect without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
