/*
 * Handles taps on a pager page for one album of HomeChoicePagerAdapter, holding that adapter and
 * the album shown. onClick does not call the handler directly: it builds a join point from the
 * static part prepared at class load, and passes it with a closure over the arguments to
 * SingleClickAspect.aroundJoinPoint. onClickAdvice fetches the adapter's listener and delivers the
 * album, or does nothing when no listener is set.
 */
package com.renviren.ui.adapter.home;

import android.view.View;

import com.xy51.libcommon.bean.home.ChoiceAlbumBean;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.ui.click.home.HomeChoicePagerClickClosure;

public class ItemClickListener implements View.OnClickListener {
    /**
     * Filled once by the static initializer below before any click, and shared by every instance.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    // The click is routed through SingleClickAspect; the actual handling is in onClickAdvice.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, clickJoinPoint};
            aspect.aroundJoinPoint(new HomeChoicePagerClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, is rethrown unchanged instead of
            // being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    static {
        initJoinPoints();
    }

    public final HomeChoicePagerAdapter outer;
    public final ChoiceAlbumBean bean;

    public ItemClickListener(final HomeChoicePagerAdapter outer, final ChoiceAlbumBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("HomeChoicePagerAdapter.java", ItemClickListener.class);
        // Describes the click as a method execution of onClick taking one View and returning void.
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.home.HomeChoicePagerAdapter$1", "android.view.View", "v", "", "void"), 69);
    }


    public static final void onClickAdvice(ItemClickListener ins, View v, JoinPoint joinPoint) {
        // With no listener the tap does nothing.
        if (HomeChoicePagerAdapter.getListener(ins.outer) == null)
            return;

        HomeChoicePagerAdapter.getListener(ins.outer).onAlbumClick(ins.bean);
    }

    /**
     * The type parameter is erased, so the cast does nothing at run time and the throw lets a
     * checked exception pass without a throws clause; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
