/*
 * Routes a tap on the card's more button through SingleClickAspect and keeps the real action in
 * handleClick, which opens the fragment's more-actions dialog. onClick builds a join point,
 * bundles it with the listener and the view into a MoreClickClosure, and passes that to the
 * aspect's around advice; handleClick takes the same three values in that order.
 */
package com.renviren.ui.function.person;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;
import app.main.module.aop.closure.MoreClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能：更多按钮的点击监听，点击交由切面处理
 */
public class PersonCardMoreClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart clickPointcut = null;

    public final PersonCardFragment fragment;


    static {
        // Runs once at class load, so clickPointcut is set before any onClick uses it to build a
        // join point.
        initJoinPoints();
    }


    public PersonCardMoreClickListener(PersonCardFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * 初始化切面
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("PersonCardFragment.java", PersonCardMoreClickListener.class);
        clickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "",
                        "android.view.View", "", "", "void"),
                250);
    }


    /**
     * 点击交由切面处理
     *
     * @param view 当前点击的View
     */
    @Override
    public void onClick(View view) {
        try {
            // The listener is both this and target of the join point, and the tapped view is its
            // single argument.
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);

            SingleClickAspect aspect = SingleClickAspect.aspectOf();

            Object[] args = {this, view, joinPoint};
            aspect.aroundJoinPoint(new MoreClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * 切面处理点击时执行的实际点击逻辑
     */
    public static final void handleClick(PersonCardMoreClickListener listener, View view, JoinPoint joinPoint) {
        listener.fragment.showMoreDialog();
    }


    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so checked exceptions pass through onClick unchanged; the
        // return type only lets the caller write throw.
        throw (T) thrown;
    }

}
