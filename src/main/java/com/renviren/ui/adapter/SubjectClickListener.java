/*
 * Handles a click on a row label by handing itself, the view and a join point made from the static
 * onClickJoinPoint to a closure run through SingleClickAspect's around advice. The label's type
 * and subId reach the adapter's listener through onSubjectClick. bindLabel fixes the three fields
 * at construction, and the static block fills onClickJoinPoint when the class is initialized.
 */
package com.renviren.ui.adapter;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.click2.HomeAdapterSubjectClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SubjectClickListener implements View.OnClickListener {

    public final HomeAdapter adapter;
    /**
     * type is the row's item type (1 to 5); subId is the posting's subId for type 1 and -1 for the
     * other rows.
     */
    public final int type;
    public final int subId;

    public SubjectClickListener(HomeAdapter adapter, int type, int subId) {
        this.adapter = adapter;
        this.type = type;
        this.subId = subId;
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        try {
            SingleClickAspect.aspectOf().aroundJoinPoint(new HomeAdapterSubjectClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets a checked Throwable leave onClick without being wrapped.
            throw sneakyRethrow(throwable);
        }
    }


    public static void initJoinPoint() {
        Factory factory = new Factory("HomeAdapter.java", SubjectClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.HomeAdapter$3", "android.view.View", "v", "", "void"), 211);
    }

    // 由切面闭包回调的实际点击逻辑
    public static final void onSubjectClick(SubjectClickListener clickListener, View v, JoinPoint joinPoint) {
        // Passes the values fixed at construction; expects setListener to have been called on the
        // adapter.
        HomeAdapter.getListener(clickListener.adapter).onTagClick(clickListener.type, clickListener.subId);
    }

    public static JoinPoint.StaticPart onClickJoinPoint;

    static {
        // Runs at class initialization, after the field declaration, which has no initializer, so
        // the value set here is kept.
        initJoinPoint();
    }

    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
