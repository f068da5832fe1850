/*
 * Handles taps on the action bar shown for a selected canvas element. Each click is packaged as an
 * AspectJ join point and handed to SingleClickAspect's around advice. handleBarClick holds the
 * per-button work and takes the same listener, view and join point that are packed into the
 * invoker's closure. The static join-point description is built once, in the static initializer,
 * and is shared by every instance.
 */
package com.renviren.ui.fragment.creation;

import android.view.View;

import com.renviren.R;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import ui.creation.bridge.CreationBarClickInvoker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能：选中元素的操作栏按钮动作
 */

public class BarClickListener implements View.OnClickListener {
    /**
     * Shared description of the onClick execution. initJoinPoints fills it from the static block,
     * so it is set before any instance exists to receive a click.
     */
    public static JoinPoint.StaticPart staticPart = null;

    public final CreationFragment fragment;

    static {
        initJoinPoints();
    }

    public BarClickListener(CreationFragment creationFragment) {
        this.fragment = creationFragment;
    }

    public static void initJoinPoints() {
        Factory $this = new Factory("CreationFragment.java", BarClickListener.class);
        // Describes onClick(View v) returning void as a method-execution join point. The
        // makeMethodSig strings are, in order, the modifiers, name, declaring type, parameter
        // types, parameter names, exceptions and return type.
        JoinPoint.StaticPart jp = $this.makeSJP("method-execution", $this.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.creation.CreationFragment$6", "android.view.View", "v", "", "void"), 531);
        staticPart = jp;
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        try {
            // A fresh join point is made per click; it binds this listener as both this and
            // target, with v as the only argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);

            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // The invoker carries the listener, view and join point as its closure state, so the
            // advice can proceed into the click handling.
            ProceedingJoinPoint proceedingJoinPoint = new CreationBarClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);

            // Whether the bar action runs is decided inside this around advice; if it does not
            // proceed, the view's action does not run.
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint);

        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    public static final void handleBarClick(BarClickListener that, View v, JoinPoint joinPoint) {
        // Selection is updated before the switch, so ids with no case still become the highlighted
        // view, and the previous one is deselected.
        CreationFragment.triggerSelectView(that.fragment, v);

        switch (v.getId()) {
            case R.id.item_copy:
                CreationFragment.triggerCopySticker(that.fragment);
                break;
            case R.id.item_edit_text:
                CreationFragment.triggerEditText(that.fragment);
                break;
            case R.id.item_down_one_level:
                CreationFragment.triggerMoveDown(that.fragment);
                break;
            case R.id.item_up_one_level:
                CreationFragment.triggerMoveUp(that.fragment);
                break;
            case R.id.item_complete:
                // The done button removes the canvas helper box and swaps the bottom area from the
                // element bar back to the element menu.
                CreationFragment.getBinding(that.fragment).creationCanvas.clearHelpBox();
                CreationFragment.getBinding(that.fragment).creationButtom.showElementMenu();
                break;
            default:
                break;
        }
    }

    // Rethrows checked throwables from the woven advice without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
