package com.renviren.ui.activity;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.click.ShowBigPictureClickCall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the picture frame. It holds the activity so that an accepted click can finish
 * it.
 */
public class ClickHandler implements View.OnClickListener {

    public final ShowBigPictureActivity activity;

    public ClickHandler(ShowBigPictureActivity activity) {
        this.activity = activity;
    }

    // Routes the click through SingleClickAspect, which then runs finishActivity
    @Override
    public void onClick(View v) {
        // Any Throwable from the aspect is rethrown unchecked through sneakyThrow, so onClick
        // keeps its plain signature.
        try {
            JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] arguments = {this, v, clickPoint};
            aspectOf.aroundJoinPoint(new ShowBigPictureClickCall(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Set once by the static initializer. onClick reads it, so it is ready before the first click.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ShowBigPictureActivity.java", ClickHandler.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.activity.ShowBigPictureActivity$1", "android.view.View", "v", "", "void"), 47);
    }

    /**
     * Runs only after SingleClickAspect lets the click through, and closes the viewer.
     */
    public static final void finishActivity(ClickHandler handler, View v, JoinPoint joinPoint) {
        handler.activity.finish();
    }

    /**
     * Rethrows any Throwable without declaring it. The return type only lets callers write
     * "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
