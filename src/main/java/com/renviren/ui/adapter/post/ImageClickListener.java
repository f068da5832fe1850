/*
 * Sends a tap on a single cover image through SingleClickAspect before opening it. It is attached
 * by bindImageClick, and unlike the other listeners onClick carries no @SingleClick annotation,
 * yet it still goes through the aspect. handleImageClick returns when the adapter has no click
 * listener; otherwise it reports the bound bean at image index 0.
 */
package com.renviren.ui.adapter.post;

import android.view.View;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.click.action.post.ImageClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageClickListener implements View.OnClickListener {

    public final DynamicAdapter adapter;
    public final PostingBean bean;

    public ImageClickListener(DynamicAdapter adapter,PostingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundJoinPoint(new ImageClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the advice unchanged, because onClick cannot declare
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleImageClick(ImageClickListener listener, View view, JoinPoint joinPoint){
        if (null == DynamicAdapter.getClickListener(listener.adapter)) return;
        DynamicAdapter.getClickListener(listener.adapter).onPostingItemClick(listener.bean, 0);
    }
    /**
     * Set by the static block during class initialization, before any onClick call can read it.
     */
    public static JoinPoint.StaticPart joinPoint;

    public static void initJoinPoints(){
        Factory factory = new Factory("DynamicAdapter.java",ImageClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.renviren.ui.adapter.post.DynamicAdapter$4", "android.view.View", "v",
                "", "void"), 369);
    }

    static {
        initJoinPoints();
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T lets a checked Throwable pass the compiler; the declared return value
        // never exists and only allows callers to write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
