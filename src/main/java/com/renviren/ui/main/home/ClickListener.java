/*
 * Routes a click on the fragment's back view through an around-advice registry instead of acting
 * on it directly. A join-point description of onClick is built once when the class loads. Each
 * click wraps this listener, the view and a fresh join point into a closure for AdviceRegistry.
 * onClickAdvice holds the click body, which calls goBack on the fragment.
 */
package com.renviren.ui.main.home;

import android.view.View;

import core.aop.base.aspect.click.AdviceRegistry;
import core.aop.base.aspect.click.Order;
import core.common.ui.weave.closure.JoinPointClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart joinPoint = null;
    public final MoreFragment fragment;

    static {
        initJoinPoint();
    }

    public ClickListener(MoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("MoreFragment.java", ClickListener.class);
        // Describes onClick with one View parameter v and a void return; this static part is
        // shared by every click.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.main.home.MoreFragment$3", "android.view.View", "v", "", "void"), 200);
    }

    @Order(300)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ClickListener.joinPoint, this, this, v);
            Object[] args = new Object[] {this, v, joinPoint};
            AdviceRegistry.getInstance().around(new JoinPointClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns. The outer throw only gives onClick a path that ends without
            // returning, so any Throwable, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    public static final void onClickAdvice(ClickListener $self, View v, JoinPoint joinPoint1) {
        $self.fragment.goBack();
    }

    // 不声明受检异常直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
