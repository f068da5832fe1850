/*
 * Routes a tap on the follow button in the collapsed toolbar through SingleClickAspect and keeps
 * the follow logic in handleClick. That button only shows once the header is collapsed enough, and
 * its logic matches the header follow button: require login, then ask the host's UserOptListener
 * for the opposite of the fragment's followState. onClick wraps the listener, the view and a new
 * join point in a CollapsedFollowClickClosure for the aspect's around advice.
 */
package com.renviren.ui.function.person;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;
import app.main.module.aop.closure.CollapsedFollowClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能：收起布局关注按钮的点击监听，点击交由切面处理
 */
public class PersonCardToolbarFollowClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart clickPointcut = null;

    public final PersonCardFragment fragment;


    static {
        // Class-load setup, so clickPointcut exists before the first onClick.
        initJoinPoints();
    }


    public PersonCardToolbarFollowClickListener(PersonCardFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * 初始化切面
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("PersonCardFragment.java", PersonCardToolbarFollowClickListener.class);
        clickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "",
                        "android.view.View", "", "", "void"),
                242);
    }


    /**
     * 点击交由切面处理
     *
     * @param view 当前点击的View
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);

            SingleClickAspect aspect = SingleClickAspect.aspectOf();

            Object[] args = {this, view, joinPoint};
            aspect.aroundJoinPoint(new CollapsedFollowClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * 切面处理点击时执行的实际点击逻辑
     */
    public static final void handleClick(PersonCardToolbarFollowClickListener listener, View view, JoinPoint joinPoint) {
        // When nobody is logged in, requireLogin has already opened the login screen and no follow
        // request is sent.
        if (listener.fragment.requireLogin()) {
            return;
        }

        boolean followed = listener.fragment.followState == 1;

        // Requests the opposite state: followState 1 sends false, and 0 or any other value sends
        // true. The fragment flips its own state only when the response listener reports success.
        listener.fragment.optListener.followPersonOrNot(listener.fragment.userId, !followed);
    }


    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased unchecked cast: the original Throwable leaves unchanged and is not wrapped.
        throw (T) thrown;
    }

}
