/*
 * Back-arrow handler for the comment detail screen, routed through SingleClickAspect in the same
 * way as LikeClickListener. onClick builds a join point from a static part made once at class load
 * and wraps it, with the listener and view, in a CommentDetailEActionWrapper. It then passes the
 * proceeding join point to the aspect's around advice. openReplyPanel takes those same three
 * values.
 */
package com.renviren.ui.fragment.function.topic;

import android.view.View;

import app.inject.topic.CommentDetailEActionWrapper;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ReplyClickListener implements View.OnClickListener {

    private final CommentDetailFragment fragment;

    ReplyClickListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static part describing the intercepted onClick, built once in the static initializer and
     * shared by every instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CommentDetailFragment.java", ReplyClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.function.topic.CommentDetailFragment$5", "android.view.View", "v", "", "void"),
                237);

    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] os = {this, v, jp};
            CommentDetailEActionWrapper wrapper = new CommentDetailEActionWrapper(os);
            int hashCent = 69648;
            ProceedingJoinPoint pjp = wrapper.linkClosureAndJoinPoint(hashCent);
            aspect.aroundJoinPoint(pjp);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The action the aspect runs; it calls pop on the fragment.
     */
    public static final void openReplyPanel(ReplyClickListener listener, View v, JoinPoint jp) {
        listener.fragment.pop();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as-is.
        throw (T) thrown;
    }


}
