package com.renviren.ui.fragment.creation.adapter;

import android.view.View;

import com.renviren.ui.bean.CommentShowBean;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.core.ui.creation.view.click.CommentClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Comment row click handler. It is throttled by SingleClickAspect like the avatar handler, then
 * reports a reply click on the top-level comment.
 */
public class CommentClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final SearchCommentAdapter adapter;
    public final CommentShowBean      bean;
    /**
     * The adapter position at bind time, not looked up again on click.
     */
    public final int                  position;

    static {
        // Metadata is shared by all instances and set up once when the class loads.
        initStaticPart();
    }

    public CommentClickListener(SearchCommentAdapter adapter, CommentShowBean bean, int position) {
        this.adapter  = adapter;
        this.bean     = bean;
        this.position = position;
    }

    /**
     * Signature metadata handed to the aspect. Keep it in step with the advised onClick.
     */
    public static void initStaticPart() {
        Factory factory = new Factory("SearchCommentAdapter.java", CommentClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.creation.adapter.SearchCommentAdapter$2",
                        "android.view.View", "v", "", "void"), 68);
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {
        // 经 AspectJ 织入：先交给 SingleClickAspect 处理，再执行 onClickBody
        try {
            // A new join point per click. The aspect may drop clicks that fall inside the 300 ms
            // window.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new CommentClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The final false marks this as a reply to the top-level comment, unlike inner reply taps,
     * which pass true.
     */
    public static final void onClickBody(CommentClickListener listener, View view, JoinPoint joinPoint) {
        if (SearchCommentAdapter.getListener(listener.adapter) == null) {
            return;
        }
        SearchCommentAdapter.getListener(listener.adapter).onReplyClick(listener.bean, listener.position, false);
    }

    /**
     * Rethrows without wrapping. The RuntimeException return type exists only so call sites can
     * use throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
