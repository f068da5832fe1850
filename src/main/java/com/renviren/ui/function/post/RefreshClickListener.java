/*
 * Lets the empty-state view reload a topic's posts, routing each click through SingleClickAspect
 * instead of acting directly. onClick builds a join point from the shared static part and packs
 * this listener, the view and that join point into a ClickClosure for the aspect. The actual work
 * is in onClickBody, which restarts the fragment's list at page one.
 */
package com.renviren.ui.function.post;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import shared.app.ui.aspect.closure.ClickClosure;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

// Woven click listener: the aspect runs onClickBody through ClickClosure.
public class RefreshClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final TopicPostFragment fragment;

    static {
        // The static part must exist before any click, because onClick reads it to build every
        // join point.
        initStaticPart();
    }

    public RefreshClickListener(TopicPostFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("TopicPostFragment.java", RefreshClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.function.post.TopicPostFragment$2", "android.view.View", "v", "",
                        "void"), 139);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            aspect.aroundJoinPoint(new ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickBody(RefreshClickListener listener, View v, JoinPoint joinPoint) {
        listener.fragment.refreshPosts();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
