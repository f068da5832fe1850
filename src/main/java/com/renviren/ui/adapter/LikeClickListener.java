/*
 * Handles a click on a posting's like icon by handing the listener, the view and a join point
 * built from the static onClickJoinPoint to a closure that SingleClickAspect's around advice runs.
 * The like itself is reported by onLikeClick. The static block fills onClickJoinPoint when the
 * class is initialized, before any click, and any Throwable from the aspect is rethrown unchanged.
 */
package com.renviren.ui.adapter;

import android.view.View;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.click2.HomeAdapterLikeClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LikeClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final PostingBean bean;

    public LikeClickListener(HomeAdapter adapter, PostingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        try {
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new HomeAdapterLikeClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable throwable) {
            // Lets a checked Throwable leave onClick without being wrapped.
            throw sneakyRethrow(throwable);
        }

    }

    public static void initJoinPoint() {
        Factory factory = new Factory("HomeAdapter.java", LikeClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.HomeAdapter$2", "android.view.View", "v", "", "void"), 149);
    }

    // 由切面闭包回调的实际点击逻辑
    public static final void onLikeClick(LikeClickListener clickListener, View v, JoinPoint joinPoint) {
        // Reports the requested state, the opposite of bean.isLike(), without changing the bean;
        // expects setListener to have been called on the adapter.
        HomeAdapter.getListener(clickListener.adapter).onLike(clickListener.bean.getId(), !clickListener.bean.isLike());
    }

    public static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoint();
    }

    /**
     * Casting to the type parameter T lifts Java's checked-exception requirement at the call site,
     * so any Throwable escapes unwrapped; the declared return only lets callers write throw, since
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
