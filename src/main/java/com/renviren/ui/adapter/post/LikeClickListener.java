/*
 * Toggles a post's like when the heart is tapped, with repeat taps filtered by SingleClickAspect.
 * onClick wraps the listener, view and a JoinPoint built from the static part into a
 * LikeClickClosure for the aspect's around advice. toggleLike is the static body: it changes the
 * shared bean, tells the post listener and redraws the list.
 */
package com.renviren.ui.adapter.post;

import android.view.View;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.click.action.post.LikeClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LikeClickListener implements View.OnClickListener {
    public final DynamicAdapter adapter;
    public final PostingBean bean;

    public LikeClickListener(DynamicAdapter adapter,PostingBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @SingleClick(value = 300)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundJoinPoint(new LikeClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Set by the static block during class initialization, before any onClick call can read it.
     */
    public static JoinPoint.StaticPart joinPoint;

    public static void initJoinPoints(){
        Factory factory = new Factory("DynamicAdapter.java",LikeClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.renviren.ui.adapter.post.DynamicAdapter$1", "android.view.View", "v",
                "", "void"), 118);
    }

    static {
        initJoinPoints();
    }

    public static final void toggleLike(LikeClickListener listener,View view, JoinPoint joinPoint){
        // The count follows the new state: an unliked post with 5 likes becomes liked with 6, and
        // tapping again gives 5.
        boolean isLike = !listener.bean.isLike();
        int num = listener.bean.getLikeNum();
        listener.bean.setLike(isLike);
        // 根据新的点赞状态增减点赞数量
        if (isLike) {
            num++;
        } else {
            num--;
        }
        listener.bean.setLikeNum(num);
        // The post listener sees the bean already updated; notifyDataSetChanged then rebinds every
        // row so the icon, colour and count redraw.
        DynamicAdapter.getPostListener(listener.adapter).onLikeChanged(listener.bean,isLike);
        listener.adapter.notifyDataSetChanged();
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T lets a checked Throwable pass the compiler; the declared RuntimeException
        // is never returned and only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
