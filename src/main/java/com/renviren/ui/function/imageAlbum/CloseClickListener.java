/*
 * Builds one static join-point description when the class loads and shares it across every
 * instance. Each click then creates a fresh join point from that description and passes it,
 * together with the listener and view, in a CloseClickClosure to the aspect's around advice.
 * doClose pops the fragment that the given listener holds.
 */
package com.renviren.ui.function.imageAlbum;

import android.view.View;

import app.aop.closure.CloseClickClosure;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Close button handler. onClick does not close the screen itself; it hands this listener, the view
 * and the join point to SingleClickAspect.aroundJoinPoint.
 */
public class CloseClickListener implements View.OnClickListener {

    public final EditImageAlbumNameFragment fragment;

    public CloseClickListener(EditImageAlbumNameFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shared by all instances and assigned in the static initializer below, so it is already set
     * before any onClick can run.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("EditImageAlbumNameFragment.java",
                CloseClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.renviren.ui.function.imageAlbum.EditImageAlbumNameFragment$1", "android.view.View",
                "v", "",
                "void"), 52);
    }

    @Override
    public void onClick(View v) {
        try {
            // Records this listener as both the executing object and the target, with the clicked
            // view as the only argument.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] arr = {this, v, joinPoint};
            aspect.aroundJoinPoint(new CloseClickClosure(arr).linkClosureAndJoinPoint(69648));
        } catch (Throwable r) {
            // sneakyThrow never returns normally, so this throw exists only to satisfy Java's flow
            // rules. The original Throwable, checked or unchecked, propagates unchanged.
            throw sneakyThrow(r);
        }
    }

    public static final void doClose(CloseClickListener fragmentImageAlbum, View v, JoinPoint joinPoint) {
        fragmentImageAlbum.fragment.pop();
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
