/*
 * Click listener that pops its fragment. onClick does not run that action directly: it builds a
 * join point from the static part prepared when the class loads and hands it, with this listener
 * and the view, to the single-click aspect's around advice. onClickBody holds the action itself.
 */
package com.renviren.ui.function.imageAlbum;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import i.w.m.x.h.w;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RefreshClickListener implements View.OnClickListener {

    /**
     * Fragment whose pop() the click body calls; set once in the constructor.
     */
    public final SelectToDeleteAlbumFragment fragment;

    public RefreshClickListener(SelectToDeleteAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Runs the click body through the click aspect's around advice
        try {
            // Pairs the static part with this listener as both this and target and the clicked
            // view as the sole argument; joinPoint is already filled because the static block runs
            // before any instance exists.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundJoinPoint(new w(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shared by every instance of this listener and written only by createJoinPoints.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
        createJoinPoints();
    }

    public static void createJoinPoints() {
        Factory factory = new Factory("SelectToDeleteAlbumFragment.java", RefreshClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.function.imageAlbum.SelectToDeleteAlbumFragment$3", "android.view.View", "v", "", "void"), 132);
    }

    public static final void onClickBody(RefreshClickListener listener, View v, JoinPoint joinPoint) {
        // Same pop() call the fragment makes after a delete result with status 1, here reached
        // without any delete.
        listener.fragment.pop();
    }

    // Throws any throwable from the advice on without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so no check happens at run time and the
        // throwable leaves unchanged; the RuntimeException return type only lets onClick write
        // throw rethrow(...).
        throw (T) thrown;
    }

}
