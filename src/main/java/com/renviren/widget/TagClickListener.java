/*
 * Routes clicks on the tag area of RecommendPicture through SingleClickAspect. onClick creates a
 * join point from the static part set at class load and bundles the listener, view and join point
 * into a TagClickClosure. It then gives the linked proceeding join point to aroundJoinPoint, which
 * governs whether onClickAroundBody is called.
 */
package com.renviren.widget;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TagClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart ajc$staticPart = null;
    public final RecommendPicture picture;
    public TagClickListener(RecommendPicture picture){
        this.picture = picture;
    }

    static {
        // Runs once per class load, so onClick always finds ajc$staticPart already built.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory jpFactory = new Factory("RecommendPicture.java",
                TagClickListener.class);
        ajc$staticPart = jpFactory.makeSJP(
                "method-execution",
                jpFactory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.renviren.widget.RecommendPicture$6",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                174);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$staticPart, this, this, v);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, v, jp};
            singleClickAspect.aroundJoinPoint(new TagClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Exceptions are passed through unwrapped, so callers see the original type.
            throw rethrow(throwable);
        }
    }

    public static final void onClickAroundBody(TagClickListener picture, View v, JoinPoint jp) {
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        // Because of erasure the cast does nothing at run time, and the Throwable escapes without
        // a throws clause for checked types.
        throw (T)ex;
    }
}
