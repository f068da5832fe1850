/*
 * Handles clicks on the topic header's "see more" link by routing each one through
 * SingleClickAspect's around advice instead of acting directly. onClick builds a join point from
 * the static part prepared when the class loads, then wraps the listener, the view and that join
 * point in an OldHomeRecFragmentTask closure for aroundJoinPoint. handleClick holds the actual
 * action, asking the fragment's start listener to change tab.
 */
package com.renviren.ui.fragment.main;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import di.main.OldHomeRecFragmentTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class TabSwitchClickListener implements View.OnClickListener {

    private final OldHomeRecFragment fragment;

    public TabSwitchClickListener(OldHomeRecFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Built once in the static initializer and shared by every click.
     */
    private static /* synthetic */ JoinPoint.StaticPart joinPointStatic = null;

    static {
        createJoinPoints();
    }

    // 为 onClick 创建 AspectJ 切入点
    private static /* synthetic */ void createJoinPoints() {

        //创建切入结构工厂
        Factory factory = new Factory("OldHomeRecFragment.java",
                TabSwitchClickListener.class);

        //为 onClick 方法创建 切入点
        joinPointStatic = factory.makeSJP("method-execution",
                //这里必须要与下面的方法参数返回值相同,
                factory.makeMethodSig("1", "onClick",
                        "com.renviren.ui.fragment.main.OldHomeRecFragment" +
                                "$3", "android.view.View", "view", "", "void"), 330);
    }


    @Override
    public void onClick(View view) {

        try {

            JoinPoint pointClick = Factory.makeJP(joinPointStatic, this, this, view);

            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();

            //给 SingleClickAspect类 的 aroundJoinPoint 方法,  传入 ProceedingJoinPoint 匿名
            aspectOf.aroundJoinPoint(new OldHomeRecFragmentTask(
                            new Object[]{this,
                                    view, pointClick}).linkClosureAndJoinPoint(69648));
            //真正的方法在 aroundJoinPoint 方法里面执行
        } catch (Throwable throwable) {
            // Any throwable from the advice is rethrown unchanged, checked ones included, even
            // though onClick cannot declare them.
            throw rethrow(throwable);
        }
    }


    public static final void handleClick(TabSwitchClickListener tabSwitchClickListener, View view,
                                         JoinPoint joinPoint) {
        tabSwitchClickListener.fragment.getStartFragmentListener().onChangeTab(2, 0);

    }

    /**
     * The type variable T lets the compiler accept an undeclared throw; because T is erased at
     * runtime, the original throwable propagates as it is.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw ((T) throwable);
    }

}
