/*
 * Handles clicks on the element edit bar of a CreationMirrorFragment. Each click is wrapped with
 * an AspectJ join point and passed to SingleClickAspect, while dispatchClick maps a view id to the
 * matching fragment action. The static block builds the join point static part once, before any
 * click is handled.
 */
package com.renviren.ui.fragment.creation;

import android.view.View;

import com.renviren.R;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import ui.creation.bridge.CreationMirrorElementClickInvoker;

/**
 * 元素编辑栏按钮(复制, 上移一层, 下移一层, 编辑文字, 完成)的点击处理
 */
public class ElementClickListener implements View.OnClickListener {

    /**
     * Filled by initPointcut from the static block; Factory.makeJP reuses it for each click's join
     * point.
     */
    public static JoinPoint.StaticPart clickPointcut = null;

    /**
     * Target of every action; dispatchClick reads it through the listener argument.
     */
    public final CreationMirrorFragment fragment;

    static {
        initPointcut();
    }

    public ElementClickListener(CreationMirrorFragment mirrorFragment) {
        this.fragment = mirrorFragment;
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {
        try {
            // A new join point for each click carries this listener as both this and target, and
            // the clicked view as the argument.
            JoinPoint jp = Factory.makeJP(clickPointcut, this, this, v);
            CreationMirrorElementClickInvoker invoker = new CreationMirrorElementClickInvoker(new Object[]{this, v, jp});
            // The invoker bundles the listener, the view and the join point, and SingleClickAspect
            // receives the resulting ProceedingJoinPoint.
            ProceedingJoinPoint customJoinPoint = invoker.linkClosureAndJoinPoint(69648);
            SingleClickAspect.aspectOf().aroundJoinPoint(customJoinPoint);
        } catch (Throwable throwable) {
            // rethrow lets a checked throwable from the aspect chain leave onClick without being
            // declared or wrapped.
            throw rethrow(throwable);
        }
    }

    public static void initPointcut() {
        // The static part describes the public onClick method taking a View and returning void,
        // under the source name given here.
        Factory markF = new Factory("CreationMirrorFragment.java", ElementClickListener.class);
        clickPointcut = markF.makeSJP(JoinPoint.METHOD_EXECUTION, markF.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 619);
    }

    /**
     * 点击事件的实际处理
     */
    public static final void dispatchClick(ElementClickListener listener, View v, JoinPoint jp) {
        // Ids that match no case fall to default and do nothing; each action then runs on
        // listener.fragment.
        int viewId = v.getId();
        switch (viewId) {
            // 上移动一层
            case R.id.item_up_one_level:
                CreationMirrorFragment.moveUpLayerFor(listener.fragment);
                break;
            // 复制内容
            case R.id.item_copy:
                CreationMirrorFragment.copyCurrentFor(listener.fragment);
                break;
            // 下移动一层
            case R.id.item_down_one_level:
                CreationMirrorFragment.moveDownLayerFor(listener.fragment);
                break;
            // Opens the text editor for the selected sticker; showTextEditor returns when nothing
            // is selected.
            case R.id.item_edit_text:
                CreationMirrorFragment.showTextEditorFor(listener.fragment);
                break;
            case R.id.item_complete: // 完成按钮
                CreationMirrorFragment.resetElementMenuFor(listener.fragment);
                break;
            default:
                break;
        }
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the caught throwable itself propagates
        // unchanged.
        throw (T) thrown;
    }
}
