/*
 * Handles a tap on one tab title by wrapping the click as an AspectJ join point and handing it to
 * SingleClickAspect's around advice, together with a CategoryDetailClickAction closure. The static
 * join point is made once, when the class loads, and every instance shares it. selectTab does the
 * page switch itself, moving the detail fragment's ViewPager to the tapped index.
 */
package com.renviren.ui.fragment.function.category;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.category.inject.CategoryDetailClickAction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TabClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer and shared by every listener instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    private final int position;
    private final TabAdapter tabAdapter;

    TabClickListener(TabAdapter tabAdapter, int position) {
        this.tabAdapter = tabAdapter;
        this.position = position;
    }

    static {
        // Runs when the class loads, before any onClick can use joinPoint.
        initPointcut();
    }

    // Static join point used by SingleClickAspect around onClick
    private static void initPointcut() {
        Factory factory = new Factory("CategoryDetailFragment.java", TabClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.function.category.CategoryDetailFragment$4$1", "android.view.View", "v", "", "void"), 337);
    }

    @Override
    public void onClick(View v) {
        try {
            // A fresh join point is made for each click, with this listener as target and the
            // tapped view as argument.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // Holds the listener, the view and the join point in the same order that selectTab
            // takes them.
            Object[] args = {this, v, point};
            singleClickAspect.aroundJoinPoint(new CategoryDetailClickAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice throws, checked or not, because onClick cannot declare
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public static final void selectTab(TabClickListener clickListener, View v, JoinPoint point) {
        // For the second tab, position 1 turns the pager to the recommended page.
        CategoryDetailFragment.getBinding(clickListener.tabAdapter.fragment).viewPager.setCurrentItem(clickListener.position);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
