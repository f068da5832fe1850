package com.renviren.ui.main.home;

import android.view.View;

import core.aop.base.aspect.click.AdviceRegistry;
import core.aop.base.aspect.click.Order;
import core.common.ui.weave.closure.JoinPointClosure;

import q.a.a.a;
import q.a.b.b.b;

/**
 * Back clicks go through AdviceRegistry.around, and onClickAdvice does the actual work.
 */
public class ClickListener implements View.OnClickListener {

    public static a.a_2 joinPoint = null;
    public final MoreFragment fragment;

    static {
        initJoinPoint();
    }

    public ClickListener(MoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static void initJoinPoint() {
        b factory = new b("MoreFragment.java", ClickListener.class);
        joinPoint = factory.a("method-execution", factory.a("1", "onClick", "com.renviren.ui.main.home.MoreFragment$3", "android.view.View", "v", "", "void"), 200);
    }

    @Order(300)
    @Override
    public void onClick(View v) {
        try {
            // The click is packed as {this, v, joinPoint} for the registry, which ends in
            // onClickAdvice.
            a joinPoint = b.a(ClickListener.joinPoint, this, this, v);
            Object[] args = new Object[] {this, v, joinPoint};
            AdviceRegistry.getInstance().around(new JoinPointClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickAdvice(ClickListener $self, View v, a joinPoint1) {
        // The back button leaves the fragment.
        $self.fragment.goBack();
    }

    // 不声明受检异常直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets any Throwable out of onClick without wrapping it.
        throw (T) thrown;
    }
}
