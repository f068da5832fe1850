/*
 * Back-button listener shared by two fragments. Built for EditAlbumBriefFragment, a click calls
 * goBack directly. Built for ImageAlbumDetailFragment, a click is wrapped in an AspectJ join point
 * and handed to ClickAspect.aroundClick through BackClickClosure, which may then call handleClick.
 * The static join point part must be set, by the static initializer, before any click on that
 * path.
 */
package com.renviren.ui.function.imageAlbum;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import lib.app.ui.function.album.BackClickClosure;
import lib.base.ui.aspect.click.ClickAspect;

/**
 * Sends the header back button to the fragment's goBack().
 * <p>In ImageAlbumDetailFragment:
 * Click listener for the toolbar back icon. The click aspect decides whether handleClick runs.
 */
public class BackClickListener implements View.OnClickListener {
    /**
     * Static join point description for onClick. ajc$preClinit fills it once from the static
     * initializer, and makeJP reads it on every aspect-path click.
     */
    public static JoinPoint.StaticPart staticPart = null;

    /** The owning fragment: one of the two is set, the other is null. */
    private final EditAlbumBriefFragment briefFragment;

    // 父页面
    private final ImageAlbumDetailFragment fragment;

    public BackClickListener(EditAlbumBriefFragment fragment) {
        this.briefFragment = fragment;
        this.fragment = null;
    }

    public BackClickListener(ImageAlbumDetailFragment fragment) {
        this.briefFragment = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (briefFragment != null) {
            briefFragment.goBack();
            return;
        }
        // 点击事件交给切面处理，由切面决定是否执行handleClick
        try {
            // Each click gets a fresh join point built from the shared static part, with this
            // listener as both this and target and the view as the argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            ClickAspect aspect = ClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The closure carries the listener, the view and the join point, so the aspect can
            // later call handleClick with them.
            aspect.aroundClick(new BackClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked ones included, is rethrown unchanged even
            // though onClick declares no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ImageAlbumDetailFragment.java", BackClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.function.imageAlbum.ImageAlbumDetailFragment$6", "android.view.View", "v", "", "void"), 252);
    }

    /**
     * Only reached on the ImageAlbumDetailFragment path, so fragment is non-null here.
     */
    public static final void handleClick(BackClickListener listener, View v, JoinPoint joinPoint) {
        listener.fragment.goBack();
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The return type only lets callers write throw.
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
