/*
 * Opens the big-picture screen when the main image of a RecommendPicture is tapped, with the tap
 * passed through SingleClickAspect first. onClick builds a join point from the class-wide static
 * part and wraps the listener, view and join point in a PictureClickClosure. It then gives the
 * proceeding join point to aroundJoinPoint, and only if the aspect proceeds does onClickAroundBody
 * launch ShowBigPictureActivity.
 */
package com.renviren.widget;

import android.app.Activity;
import android.view.View;

import com.renviren.ui.activity.ShowBigPictureActivity;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @ClassName PictureClickListener
 */
public class PictureClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart ajc$staticPart = null;
    public final RecommendPicture picture;
    public PictureClickListener(RecommendPicture picture){
        this.picture = picture;
    }

    static {
        // Sets the static part once at class load, ahead of any click.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory jpFactory = new Factory("RecommendPicture.java",
                com.renviren.widget.PictureClickListener.class);
        ajc$staticPart = jpFactory.makeSJP(
                "method-execution",
                jpFactory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.renviren.widget.RecommendPicture$1",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                91);
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this as the current and the target object, and v as the
            // argument.
            JoinPoint jp = Factory.makeJP(ajc$staticPart, this, this, v);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, v, jp};
            singleClickAspect.aroundJoinPoint(new PictureClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickAroundBody(PictureClickListener picture, View v, JoinPoint jp) {
        // The view's context must be an Activity, or the cast throws ClassCastException.
        // recommendItem must have been set by setData before the tap.
        ShowBigPictureActivity.launch((Activity) v.getContext(), picture.picture.recommendItem.getNarrowGraphPath());
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        // The generic cast is erased, so the exception is rethrown as is without being wrapped.
        throw (T)ex;
    }
}
