/*
 * Sends a tap on the share icon through SingleClickAspect, then on to the adapter's click
 * listener. onClick builds a JoinPoint from the static part made in the static block and hands a
 * ShareClickClosure holding this listener, the view and that join point to the aspect's around
 * advice. handleShare is the static body that passes the bound bean to onPostingClick.
 */
package com.renviren.ui.adapter.post;

import android.view.View;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.click.action.post.ShareClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareClickListener implements  View.OnClickListener {

    public final DynamicAdapter adapter;
    public final PostingBean bean;

    public ShareClickListener(DynamicAdapter adapter,PostingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundJoinPoint(new ShareClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the advice unchanged, because onClick cannot declare
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Set by the static block during class initialization, before any onClick call can read it.
     */
    public static JoinPoint.StaticPart joinPoint;

    public static void initJoinPoints(){
        Factory factory = new Factory("DynamicAdapter.java",ShareClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.renviren.ui.adapter.post.DynamicAdapter$2", "android.view.View", "v",
                "", "void"), 137);
    }

    static {
        initJoinPoints();
    }

    public static final void handleShare(ShareClickListener listener,View view, JoinPoint joinPoint){
        DynamicAdapter.getClickListener(listener.adapter).onPostingClick(listener.bean);
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T lets a checked Throwable pass the compiler; the RuntimeException return
        // type is never produced and only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
