package com.renviren.ui.adapter;

import android.view.View;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.aspect.ClickThrottle;
import com.xy51.libcommon.moduler.aspect.ModuleDispatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Whole-item click for one post.
 */
class DynamicAdapter$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart J_P = null;
    final PostingBean bean;
    final DynamicAdapter adapter;

    DynamicAdapter$3(DynamicAdapter adapter, PostingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * Forwards the bean captured at bind to postActionListener.onItemClick.
     */
    static final void onClick(DynamicAdapter$3 DynamicAdapter$3, View v, JoinPoint proceed) {
        DynamicAdapter$3.adapter.postActionListener.onItemClick(DynamicAdapter$3.bean);
    }

    static {
        // static join point for the woven onClick execution
        Factory factory = new Factory("DynamicAdapter.java", DynamicAdapter$3.class);
        J_P = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.DynamicAdapter$3", "android.view.View", "v", "", "void"), 134);
    }

    @ClickThrottle(interval = 300)
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(J_P, this, this, view);
            ModuleDispatcher dispatcher = ModuleDispatcher.getInstance();
            Object[] p = {this, view, joinPoint};
            dispatcher.dispatch(new ItemClickClosure(p).linkClosureAndJoinPoint(69648));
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
