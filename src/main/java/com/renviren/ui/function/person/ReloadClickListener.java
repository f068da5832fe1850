/*
 * Handles clicks on the postings list's empty view by reloading the first page of the fragment it
 * holds. Each click is wrapped in an AspectJ join point built from a static part, which the static
 * initializer creates once. The join point goes to SingleClickAspect's around advice, together
 * with a closure that carries the listener, the view and the join point.
 */
package com.renviren.ui.function.person;

import android.view.View;

import internal.app.main.aop.closure.ReloadClickClosure;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Reloads the first page when the empty view is clicked.
 */
public class ReloadClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final PersonCardPostFragment fragment;

    static {
        initStaticPart();
    }

    public ReloadClickListener(PersonCardPostFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("PersonCardPostFragment.java", ReloadClickListener.class);
        // Describes the execution of a public void onClick(View) method, which every click's join
        // point refers to.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.function.person.PersonCardPostFragment$2", "android.view.View", "v", "", "void"), 150);
    }

    @Override
    public void onClick(View v) {
        // The click is routed through the click aspect, which proceeds to reloadOnClick
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new ReloadClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throws the caught Throwable unchanged, checked or not, because onClick cannot
            // declare checked exceptions.
            throw rethrow(throwable);
        }
    }

    public static final void reloadOnClick(ReloadClickListener reloadClickListener, View view, JoinPoint joinPoint) {
        reloadClickListener.fragment.resetAndLoad();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
