/*
 * Routes clicks on the about screen's link row through SingleClickAspect as AspectJ join points.
 * The static join-point part is built once when the class loads. On each click, onClick builds a
 * dynamic join point from it. It then packs this listener, the view and that join point into a
 * handler. These are the same three values that openHelpPage takes when it opens a link with the
 * owning activity.
 */
package com.renviren.ui.fragment.main.mine;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.mine.inject.AboutActivityClickHandler;

import com.lib.core.util.LinkUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    // Static join point of onClick for the woven click aspect
    public static JoinPoint.StaticPart joinPoint = null;
    static {
        createJoinPoints();
    }

    public static void createJoinPoints() {
        Factory factory = new Factory("AboutActivity.java", AboutClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.main.mine.AboutActivity$1",
                        "android.view.View", "v", "", "void"), 42);
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        try {
            // Pairs the static part with this listener as both this and target, and with the
            // clicked view as the only argument.
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect.aspectOf().aroundJoinPoint(new AboutActivityClickHandler(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Any throwable, checked or not, leaves onClick unchanged.
            throw sneakyThrow(t);
        }

    }

    public static final void openHelpPage(AboutClickListener clickListener, View v, JoinPoint jp) {
        LinkUtil.open(clickListener.activity, "xQNWKZWVNsqWO8QAlSsgyAkHsXi_eA_c");
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
