package com.renviren.ui.adapter;

import android.view.View;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.aspect.ClickThrottle;
import com.xy51.libcommon.moduler.aspect.ModuleDispatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Like toggle for one post.
 */
class DynamicAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart J_P = null;

    final PostingBean bean;
    final DynamicAdapter adapter;

    DynamicAdapter$1(DynamicAdapter adapter, PostingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * Updates the bean first, then notifies the listener, then rebinds every row. For example, 10
     * likes and not liked becomes liked with 11.
     */
    static final void onClick(DynamicAdapter$1 DynamicAdapter$1, View v, JoinPoint proceed) {
        boolean isLike = !DynamicAdapter$1.bean.isLike();
        int likeCount = DynamicAdapter$1.bean.getLikeNum();
        DynamicAdapter$1.bean.setLike(isLike);
        DynamicAdapter$1.bean.setLikeNum(isLike ? likeCount + 1 : likeCount - 1);
        DynamicAdapter$1.adapter.postActionListener.onLikeChanged(DynamicAdapter$1.bean, isLike);
        DynamicAdapter$1.adapter.notifyDataSetChanged();
    }

    static {
        // static join point for the woven onClick execution
        Factory factory = new Factory("DynamicAdapter.java", DynamicAdapter$1.class);
        // Built once per class and describes onClick(View) for the JoinPoint passed to the
        // dispatcher.
        J_P = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.DynamicAdapter$1", "android.view.View", "v", "", "void"), 106);
    }

    @ClickThrottle(interval = 300)
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(J_P, this, this, view);
            ModuleDispatcher dispatcher = ModuleDispatcher.getInstance();
            Object[] p = {this, view, joinPoint};
            dispatcher.dispatch(new LikeClickClosure(p).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast lets checked Throwables escape onClick unwrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
