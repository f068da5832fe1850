/*
 * Handles taps on the PlayerRankingFragment back button by passing each click through
 * SingleClickAspect's around advice rather than acting on it directly. onClick builds a join point
 * from the static clickPoint, which is prepared once when the class loads, and packs the listener,
 * the view and that join point into a ClickListenerClosure. handleClick takes those same three
 * values and asks the fragment's host activity to handle a back press.
 */
package com.renviren.ui.fragment.html;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import lib.app.ui.html.aspect.ClickListenerClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * {@link PlayerRankingFragment}的返回按钮点击事件，点击经 {@link SingleClickAspect} 处理
 *
 */
public class ClickListener implements View.OnClickListener {

    public final PlayerRankingFragment fragment;

    public ClickListener(PlayerRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspectOf.aroundJoinPoint(new ClickListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart clickPoint;

    static {
        // clickPoint must exist before any click, since onClick reads it every time.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory joinPointFactory = new Factory("PlayerRankingFragment.java", ClickListener.class);
        clickPoint = joinPointFactory.makeSJP(JoinPoint.METHOD_EXECUTION, joinPointFactory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.html.PlayerRankingFragment$1", "android.view.View", "v", "", "void"), 89);
    }

    public static final void handleClick(final ClickListener clickListener, View v, final JoinPoint joinPoint) {
        PlayerRankingFragment.getSupportActivity(clickListener.fragment).onBackPressedSupport();
    }

    /**
     * 不经包装地重新抛出受检异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any Throwable is thrown unchanged; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
