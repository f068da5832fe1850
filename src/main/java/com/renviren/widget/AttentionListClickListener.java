/*
 * Routes each click on an AttentionListLayout through SingleClickAspect. onClick builds a join
 * point for the call, packs the listener, view and join point into an AttentionListClickClosure,
 * and hands it to the aspect's around advice. The advice decides whether the closure runs
 * onClickBody. The join point's static part is built once, when the class loads.
 */
package com.renviren.widget;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Click listener of the layout, routed through SingleClickAspect.
public class AttentionListClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint;
    public final AttentionListLayout layout;

    static {
        // Runs at class load, so clickJoinPoint exists before any onClick reads it.
        initJoinPoints();
    }

    public AttentionListClickListener(AttentionListLayout layout) {
        this.layout = layout;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AttentionListLayout.java", AttentionListClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.widget.AttentionListLayout$1", "android.view.View", "v", "", "void"), 66);
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        try {
            // The listener is passed as both this and target, with the clicked view as the single
            // argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, v, joinPoint};
            aspect.aroundJoinPoint(new AttentionListClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect throws, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public static final void onClickBody(final AttentionListClickListener listener, View v, JoinPoint jp) {

    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
