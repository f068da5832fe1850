package com.renviren.ui.adapter;

import android.view.View;

import com.xy51.libcommon.bean.CategoryThirdBean;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for one third-level category row. It holds the adapter and the bean bound to that
 * row.
 */
class CategorySmallAdapter$1 implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    final CategorySmallAdapter adapter;
    final CategoryThirdBean bean;

    CategorySmallAdapter$1(CategorySmallAdapter adapter, CategoryThirdBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The click is handed to SingleClickAspect's aroundClick in a closure, and that closure
        // calls onCategoryClickAdvice.
        try {
            // 点击先交给切面处理，再由闭包执行 onCategoryClickAdvice
            SingleClickAspect.aspectOf().aroundClick(new CategorySmallAdapterClickClosure(new Object[] {this, view, Factory.makeJP(joinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The listener is read at click time, so one set after binding still gets clicks. A null
     * listener drops the click.
     */
    static final void onCategoryClickAdvice(CategorySmallAdapter$1 object, View view, JoinPoint joinPoint) {
        if (null == object.adapter.categoryListener) {
            return;
        }
        // Passes the bean captured when the row was bound.
        object.adapter.categoryListener.onItemClick(object.bean);
    }

    private static void initJoinPoint() {
        Factory eb = new Factory("CategorySmallAdapter.java", CategorySmallAdapter$1.class);
        joinPoint = eb.makeSJP("method-execution",
                eb.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.CategorySmallAdapter$1", "android.view.View", "v", "", "void"), 56);
    }

    /**
     * Throws the Throwable as is, checked or not, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Builds the static join point at class load, before any click can use it.
        initJoinPoint();
    }
}
