/*
 * Click listener that flips whether all images in the fragment's adapter are selected. onClick
 * passes the click, with a join point built from the static part prepared when the class loads, to
 * the single-click aspect's around advice; onClickBody holds the action itself.
 */
package com.renviren.ui.function.imageAlbum;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import i.w.m.x.h.x;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ToggleSelectClickListener implements View.OnClickListener {

    /**
     * Fragment whose adapter and allSelected flag the click body reads.
     */
    public final SelectToDeleteAlbumFragment fragment;

    public ToggleSelectClickListener(SelectToDeleteAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Runs the click body through the click aspect's around advice
        try {
            // Join point with this listener as this and target and the clicked view as the
            // argument; the static block has already filled joinPoint.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundJoinPoint(new x(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shared by all instances and written only by createJoinPoints.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
        createJoinPoints();
    }

    public static void createJoinPoints() {
        Factory factory = new Factory("SelectToDeleteAlbumFragment.java", ToggleSelectClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.function.imageAlbum.SelectToDeleteAlbumFragment$4", "android.view.View", "v", "", "void"), 138);
    }

    public static final void onClickBody(ToggleSelectClickListener listener, View v, JoinPoint joinPoint) {
        // Asks for the opposite of the last reported state: with allSelected false it selects all,
        // with true it clears all. allSelected itself is left for the fragment's onSelect callback
        // to update.
        listener.fragment.adapter.selectAll(!listener.fragment.allSelected);
    }

    // Throws any throwable from the advice on without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast means no check happens at run time, so checked throwables leave onClick
        // unchanged and undeclared.
        throw (T) thrown;
    }

}
