package com.renviren.ui.adapter;

import android.view.View;

import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.moduler.aspect.ModuleDispatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Like-button click handler for one CartoonImageAdapter row. It holds the adapter and the bean the
 * row was bound with.
 */
class CartoonImageAdapter$1 implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    final CartoonImageAdapter adapter;
    final CartoonImageBean bean;

    CartoonImageAdapter$1(CartoonImageAdapter adapter, CartoonImageBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Whether onLikeClickAdvice runs is decided by ModuleDispatcher's aroundClick, which
        // receives the click wrapped in a closure.
        try {
            // 点击先交给切面处理，再由闭包执行 onLikeClickAdvice
            ModuleDispatcher.aspectOf().aroundClick(new CartoonImageAdapterClickClosure(new Object[]{this, view, Factory.makeJP(joinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reports the opposite of the current like state as the requested one. The bean itself is not
     * changed here.
     */
    static final void onLikeClickAdvice(CartoonImageAdapter$1 object, View view, JoinPoint joinPoint) {
        if (null == object.adapter.likeListener) {
            return;
        }
        boolean like = object.bean.isLike();
        object.adapter.likeListener.onLikeClick(object.bean.getId(), !like);
    }

    private static void initJoinPoint() {
        Factory eb = new Factory("CartoonImageAdapter.java", CartoonImageAdapter$1.class);
        joinPoint = eb.makeSJP("method-execution",
                eb.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.CartoonImageAdapter$1", "android.view.View", "v", "", "void"), 73);
    }

    /**
     * The cast to T lets a checked Throwable leave onClick unwrapped. The return type only allows
     * writing "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Built at class load, so joinPoint is set before any click.
        initJoinPoint();
    }
}
