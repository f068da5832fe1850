/*
 * Done-button handler for EditImageAlbumNameFragment that checks the typed album name and returns
 * it to whoever opened the page. As in the other listeners, onClick routes the click through
 * SingleClickAspect.aroundJoinPoint with a join point built from the class-load static part.
 * handleClick does the work: an empty name shows a toast and keeps the page open, otherwise the
 * name goes into a result Bundle and the page is popped.
 */
package com.renviren.ui.fragment.function.imageAlbum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.common.aspect.click.fragment.imagealbum.EditImageAlbumNameFragmentBActionWrapper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 确认名字输入
 */
public class ConfirmNameClickListener implements View.OnClickListener{

    public static JoinPoint.StaticPart staticPart = null;
    public final EditImageAlbumNameFragment fragment;

    public ConfirmNameClickListener(EditImageAlbumNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new EditImageAlbumNameFragmentBActionWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(ConfirmNameClickListener listener, View v, JoinPoint joinPoint) {
        // The text is taken as typed, without trimming; TextUtils.isEmpty is true only for null or
        // zero length, so a name of two spaces is accepted.
        String albumName = listener.fragment.binding.albumNameEdit.getText().toString();
        if (TextUtils.isEmpty(albumName)) {
            EditImageAlbumNameFragment.toastMessage(listener.fragment, "画集名称不能为空");
            return;
        }

        Bundle result = new Bundle();
        result.putString("result_param_name", albumName);
        // Result code -1 with the name under "result_param_name"; it is set before pop so it
        // is already in place when the page closes.
        listener.fragment.setFragmentResult(-1, result);
        listener.fragment.pop();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("EditImageAlbumNameFragment.java", ConfirmNameClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.function.imageAlbum.EditImageAlbumNameFragment$2", "android.view.View", "v", "", "void"), 59);
    }

    static {
        // Runs once when the class is initialized, so staticPart is ready before any instance's
        // onClick reads it.
        initStaticPart();
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
