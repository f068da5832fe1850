/*
 * Sends a tap on a post's content area through SingleClickAspect and then on to the adapter's post
 * listener. onClick builds a JoinPoint from the static part made once in the static block. It
 * wraps this listener, the view and that join point in a ContentClickClosure and hands it to the
 * aspect's around advice. handleContent is the static body that passes the bound bean to
 * onPostClick.
 */
package com.renviren.ui.adapter.post;

import android.view.View;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.click.action.post.ContentClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ContentClickListener implements View.OnClickListener {

    public final DynamicAdapter adapter;
    public final PostingBean bean;

    public ContentClickListener(DynamicAdapter adapter,PostingBean bean) {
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
            aspect.aroundJoinPoint(new ContentClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, is rethrown unchanged through
            // sneakyThrow, because onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleContent(ContentClickListener listener,View view, JoinPoint joinPoint){
        DynamicAdapter.getPostListener(listener.adapter).onPostClick(listener.bean);
    }

    /**
     * Set by the static block when the class initializes, before any instance can call onClick.
     */
    public static JoinPoint.StaticPart joinPoint;

    public static void initJoinPoints(){
        Factory factory = new Factory("DynamicAdapter.java",ContentClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.renviren.ui.adapter.post.DynamicAdapter$3", "android.view.View", "v",
                "", "void"), 146);
    }

    static {
        initJoinPoints();
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter T lets the compiler accept throwing a checked Throwable;
        // the RuntimeException return type is never produced and only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
