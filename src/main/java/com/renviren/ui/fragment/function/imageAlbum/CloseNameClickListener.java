/*
 * Back-button handler for EditImageAlbumNameFragment that closes the page without sending any
 * result. onClick builds an AspectJ join point from the static part set up when the class loads.
 * It passes the listener, view and join point through EditImageAlbumNameFragmentAActionWrapper to
 * SingleClickAspect.aroundJoinPoint, and handleClick holds the pop itself.
 */
package com.renviren.ui.fragment.function.imageAlbum;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.common.aspect.click.fragment.imagealbum.EditImageAlbumNameFragmentAActionWrapper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 关闭当前页面
 */
public class CloseNameClickListener implements View.OnClickListener{

    public static JoinPoint.StaticPart staticPart = null;
    public final EditImageAlbumNameFragment fragment;

    public CloseNameClickListener(EditImageAlbumNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new EditImageAlbumNameFragmentAActionWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(CloseNameClickListener listener, View v, JoinPoint joinPoint) {
        // 关闭当前页面
        listener.fragment.pop();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("EditImageAlbumNameFragment.java", CloseNameClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.function.imageAlbum.EditImageAlbumNameFragment$1", "android.view.View", "v", "", "void"), 52);
    }

    static {
        initStaticPart();
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave onClick, which cannot declare one; the
        // method never returns normally, and its RuntimeException return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
