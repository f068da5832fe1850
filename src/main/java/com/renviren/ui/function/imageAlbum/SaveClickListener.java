/*
 * Save-button listener for two fragments. Built with EditAlbumBriefFragment, a click calls
 * saveAlbumBrief directly. Built with EditImageAlbumNameFragment, a click gets an AspectJ join
 * point and is passed to ClickAspect.aroundClick through SaveClickClosure, which may then run
 * doSave. doSave rejects an empty name; otherwise it returns the name as a fragment result under
 * result_param_name and pops the page.
 */
package com.renviren.ui.function.imageAlbum;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.aop.closure.SaveClickClosure;
import app.common.core.aspect.click.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Sends the header save text to saveAlbumBrief(), which checks the name first.
 * <p>In EditImageAlbumNameFragment:
 * Confirm button handler; it goes through ClickAspect.aroundClick the same way as
 * CloseClickListener.
 */
public class SaveClickListener implements View.OnClickListener {

    /** The owning fragment: one of the two is set, the other is null. */
    private final EditAlbumBriefFragment briefFragment;

    /**
     * Null when built for EditAlbumBriefFragment. doSave reads this fragment's binding.
     */
    public final EditImageAlbumNameFragment fragment;

    public SaveClickListener(EditAlbumBriefFragment fragment) {
        this.briefFragment = fragment;
        this.fragment = null;
    }

    public SaveClickListener(EditImageAlbumNameFragment fragment) {
        this.briefFragment = null;
        this.fragment = fragment;
    }

    /**
     * Set once in the static initializer by initJoinPoint and reused by every aspect-path click.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("EditImageAlbumNameFragment.java",
                SaveClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.renviren.ui.function.imageAlbum.EditImageAlbumNameFragment$2", "android.view.View",
                "v", "",
                "void"), 59);
    }

    @Override
    public void onClick(View v) {
        if (briefFragment != null) {
            briefFragment.saveAlbumBrief();
            return;
        }
        try {
            // A new join point is built per click, with this listener as this and target and the
            // view as the argument.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            ClickAspect aspect = ClickAspect.aspectOf();
            Object[] arr = {this, v, joinPoint};
            aspect.aroundClick(new SaveClickClosure(arr).linkClosureAndJoinPoint(69648));
        } catch (Throwable r) {
            // Rethrows whatever the aspect throws, checked or not, without wrapping it.
            throw sneakyThrow(r);
        }
    }

    /**
     * Runs only for the name fragment, so fragment is set here. For example, an empty name shows
     * the warning and the page stays open, while a non-empty name is returned with RESULT_OK and
     * the page is popped.
     */
    public static final void doSave(SaveClickListener saveClickListener, View v,
                                    JoinPoint joinPoint) {
        String s = saveClickListener.fragment.binding.etAlbumName.getText().toString();
        if (TextUtils.isEmpty(s)) {
            EditImageAlbumNameFragment.showMessage(saveClickListener.fragment, "画集名称不能为空");
            return;
        }
        Bundle b = new Bundle();
        b.putString("result_param_name", s);
        saveClickListener.fragment.setFragmentResult(Activity.RESULT_OK, b);
        saveClickListener.fragment.pop();
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
