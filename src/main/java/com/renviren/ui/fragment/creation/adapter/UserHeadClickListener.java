/*
 * Handles a tap on a comment author's avatar by passing that author's user id to the adapter's
 * CommentActionListener. onClick does not run the work itself. It builds an AspectJ JoinPoint from
 * the static part created in the static initializer, then hands a UserHeadClickClosure that wraps
 * this listener, the view and the join point to SingleClickAspect.aroundJoinPoint. The actual work
 * sits in onClickBody.
 */
package com.renviren.ui.fragment.creation.adapter;

import android.view.View;

import com.renviren.ui.bean.CommentShowBean;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.core.ui.creation.view.click.UserHeadClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserHeadClickListener implements View.OnClickListener {
    /**
     * This is filled once by the static initializer, before any click can build a JoinPoint from
     * it.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final SearchCommentAdapter adapter;
    public final CommentShowBean      bean;

    static {
        initStaticPart();
    }

    public UserHeadClickListener(SearchCommentAdapter adapter, CommentShowBean bean) {
        this.adapter = adapter;
        this.bean    = bean;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SearchCommentAdapter.java", UserHeadClickListener.class);
        // A method-execution join point is described for onClick(View) returning void, under the
        // declaring type named here, for the aspect to receive.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.creation.adapter.SearchCommentAdapter$1",
                        "android.view.View", "v", "", "void"), 53);
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {
        // 经 AspectJ 织入：先交给 SingleClickAspect 处理，再执行 onClickBody
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new UserHeadClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect or the body throws leaves onClick unchanged and is not wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(UserHeadClickListener listener, View view, JoinPoint joinPoint) {
        // Nothing happens when no listener has been set on the adapter.
        if (SearchCommentAdapter.getListener(listener.adapter) == null) {
            return;
        }
        SearchCommentAdapter.getListener(listener.adapter).onUserHeadClick(listener.bean.getUserId());
    }

    /**
     * The cast to the type parameter is erased, so any Throwable, checked or not, is thrown as is.
     * The RuntimeException return type lets callers write it as a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
