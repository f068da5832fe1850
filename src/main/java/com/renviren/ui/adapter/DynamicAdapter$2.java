package com.renviren.ui.adapter;

import android.view.View;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.aspect.ClickThrottle;
import com.xy51.libcommon.moduler.aspect.ModuleDispatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Share click for one post.
 */
class DynamicAdapter$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart J_P = null;
    final PostingBean bean;
    final DynamicAdapter adapter;

    DynamicAdapter$2(DynamicAdapter adapter, PostingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * Forwards the bean captured at bind to postActionCallback.onShare.
     */
    static final void onClick(DynamicAdapter$2 DynamicAdapter$2, View v, JoinPoint proceed) {
        DynamicAdapter$2.adapter.postActionCallback.onShare(DynamicAdapter$2.bean);
    }

    static {
        // static join point for the woven onClick execution
        Factory factory = new Factory("DynamicAdapter.java", DynamicAdapter$2.class);
        J_P = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.DynamicAdapter$2", "android.view.View", "v", "", "void"), 125);
    }

    @ClickThrottle(interval = 300)
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(J_P, this, this, view);
            ModuleDispatcher dispatcher = ModuleDispatcher.getInstance();
            Object[] p = {this, view, joinPoint};
            dispatcher.dispatch(new ShareClickClosure(p).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
