package com.renviren.ui.adapter;

import android.view.View;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.aspect.ModuleDispatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Topic click. Only rows with status 0 or 1 get this listener.
 */
class DynamicAdapter$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart J_P = null;
    final PostingBean bean;
    final DynamicAdapter adapter;

    DynamicAdapter$4(DynamicAdapter adapter, PostingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * Does nothing until a PostActionCallback is set. It passes the subject id, not the bean.
     */
    static final void onClick(DynamicAdapter$4 DynamicAdapter$4, View v, JoinPoint proceed) {
        if (null == DynamicAdapter$4.adapter.postActionCallback) {
            return;
        }
        DynamicAdapter$4.adapter.postActionCallback.onTopicClick(DynamicAdapter$4.bean.getSubId());
    }

    static {
        // static join point for the woven onClick execution
        Factory factory = new Factory("DynamicAdapter.java", DynamicAdapter$4.class);
        J_P = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.DynamicAdapter$4", "android.view.View", "v", "", "void"), 159);
    }

    /**
     * No ClickThrottle annotation here, unlike the like, share and item listeners.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(J_P, this, this, view);
            ModuleDispatcher dispatcher = ModuleDispatcher.getInstance();
            Object[] p = {this, view, joinPoint};
            dispatcher.dispatch(new TopicClickClosure(p).linkClosureAndJoinPoint(69648));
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
