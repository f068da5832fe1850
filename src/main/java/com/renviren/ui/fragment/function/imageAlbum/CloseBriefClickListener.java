/*
 * Back-button handler for EditAlbumBriefFragment that closes the page. onClick does not pop
 * directly: it builds an AspectJ join point from the static part prepared when the class loads. It
 * then packs itself, the view and that join point into an array and hands them through
 * EditAlbumBriefCActionWrapper to SingleClickAspect.aroundJoinPoint. handleClick takes the same
 * three values and pops the fragment.
 */
package com.renviren.ui.fragment.function.imageAlbum;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.inject.imagealbum.EditAlbumBriefCActionWrapper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 关闭当前页面
 */
public class CloseBriefClickListener implements View.OnClickListener{

    /**
     * Filled by the static block below; because this initializer comes first in the text it runs
     * first, so the block's value is the one that stays.
     */
    public static JoinPoint.StaticPart staticPart = null;
    public final EditAlbumBriefFragment fragment;

    public CloseBriefClickListener(EditAlbumBriefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new EditAlbumBriefCActionWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(CloseBriefClickListener listener, View v, JoinPoint joinPoint) {
        // 关闭当前页面
        listener.fragment.pop();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("EditAlbumBriefFragment.java", CloseBriefClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.function.imageAlbum.EditAlbumBriefFragment$3", "android.view.View", "v", "", "void"), 172);
    }

    static {
        initStaticPart();
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
