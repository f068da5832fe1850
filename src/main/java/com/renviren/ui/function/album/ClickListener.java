/*
 * Sends the fragment's back-icon click through SingleClickAspect before the back action runs. The
 * static block builds one shared method-execution join-point description when the class loads.
 * Each onClick then packs this listener, the clicked view and a new join point into a closure for
 * the aspect. onClickBody calls goBack on the fragment given to the constructor.
 */
package com.renviren.ui.function.album;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the back icon. Each click is handed to SingleClickAspect.aroundJoinPoint inside a
 * closure; the back action itself is in onClickBody.
 */
public class ClickListener implements View.OnClickListener {

    /**
     * Built once from the static initializer and shared by every instance; onClick reads it for
     * each new join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final AlbumImageListFragment fragment;

    static {
        initStaticParts();
    }

    public ClickListener(AlbumImageListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 创建 onClick 的切点信息
     */
    public static void initStaticParts() {
        Factory factory = new Factory("AlbumImageListFragment.java", ClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.function.album.AlbumImageListFragment$2",
                        "android.view.View", "v", "", "void"), 143);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The array order of this, v and joinPoint matches the parameters of onClickBody.
            Object[] state = {this, v, joinPoint};
            aspect.aroundJoinPoint(new ClickListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws, checked exceptions included, without wrapping
            // it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 原始点击逻辑，由切面闭包调用
     */
    public static final void onClickBody(ClickListener listener, View v, JoinPoint joinPoint) {
        listener.fragment.goBack();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
