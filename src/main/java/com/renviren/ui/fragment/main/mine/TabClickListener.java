/*
 * Handles a click on one of AttentionFragment's tab titles, routing it through SingleClickAspect
 * as an AspectJ join point. The join point is built from a static part created when the class
 * loads. Each instance carries the fragment and its tab index. handleTabClick takes the same
 * listener, view and join point that are packed for the handler; it switches the pager to that
 * index and logs a statistics event for it.
 */
package com.renviren.ui.fragment.main.mine;

import android.view.View;

import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.mine.inject.AttentionFragmentSecondClickHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TabClickListener implements View.OnClickListener {
    public final AttentionFragment fragment;
    /**
     * The pager page this tab selects: 0 for the concern page, 1 for fans.
     */
    public final int index;

    public TabClickListener(AttentionFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    // Static join point of onClick for the woven click aspect
    public static JoinPoint.StaticPart joinPoint = null;
    static {
        createJoinPoints();
    }

    public static void createJoinPoints() {
        Factory factory = new Factory("AttentionFragment.java", TabClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.main.mine.AttentionFragment$2",
                        "android.view.View", "v", "", "void"), 132);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect.aspectOf().aroundJoinPoint(new AttentionFragmentSecondClickHandler(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }

    public static final void handleTabClick(TabClickListener listener, View v, JoinPoint jp) {
        // The page switch happens first, then the event is chosen by index: 0 logs image_follow
        // and 1 logs image_recommend, while any other index logs nothing.
        listener.fragment.binding.viewPager.setCurrentItem(listener.index);
        int index = listener.index;
        if (index == 0) {
            StatisticUtils.onEvent(AttentionFragment.activityOf(listener.fragment), "image_follow");
        } else if (index == 1) {
            StatisticUtils.onEvent(AttentionFragment.activityOf(listener.fragment), "image_recommend");
        }

    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
