/*
 * Cover-image click handler for EditAlbumBriefFragment. onClick builds a join point from the
 * static part created when the class loads. It passes the listener, view and join point through
 * EditAlbumBriefDActionWrapper to SingleClickAspect.aroundJoinPoint. handleClick calls
 * openImagePicker, which either asks for gallery permission or opens the picker whose result the
 * fragment reads in onActivityResult.
 */
package com.renviren.ui.fragment.function.imageAlbum;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.inject.imagealbum.EditAlbumBriefDActionWrapper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 选取封面图片
 */
public class PickImageClickListener implements View.OnClickListener{

    public static JoinPoint.StaticPart staticPart = null;
    public final EditAlbumBriefFragment fragment;

    public PickImageClickListener(EditAlbumBriefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // staticPart is already set here, because class initialization, including the static
            // block, finishes before any instance exists.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new EditAlbumBriefDActionWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(PickImageClickListener listener, View v, JoinPoint joinPoint) {
        listener.fragment.openImagePicker();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("EditAlbumBriefFragment.java", PickImageClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.function.imageAlbum.EditAlbumBriefFragment$4", "android.view.View", "v", "", "void"), 178);
    }

    static {
        initStaticPart();
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
