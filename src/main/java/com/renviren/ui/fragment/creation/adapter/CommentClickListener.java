/*
 * Routes a tap on a comment body to the CommentActionListener of whichever adapter built this
 * listener, as a reply to that comment. onClick wraps the tap in an AspectJ join point built from
 * the static part set up at class load. It hands a closure over {this, view, joinPoint} to
 * SingleClickAspect's around advice. onClickBody fetches the listener at tap time and calls
 * onReplyClick with false, whereas inline sub-comment taps in ComicCommentAdapter pass true.
 */
package com.renviren.ui.fragment.creation.adapter;

import android.view.View;

import com.renviren.ui.bean.CommentShowBean;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.core.ui.creation.view.click.CommentClickClosure;
import app.ui.click.callback.CommentActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on a comment body in a ComicCommentAdapter or SearchCommentAdapter row, holding the item
 * and the position captured when the row was bound.
 */
public class CommentClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and filled once by initJoinPoint from the static block.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    /** The owning adapter: one of the two is set, the other is null. */
    public final ComicCommentAdapter adapter;
    public final SearchCommentAdapter searchAdapter;
    public final CommentShowBean bean;
    /**
     * Position from bind time; it can be stale if rows shift before the tap.
     */
    public final int position;

    static {
        initJoinPoint();
    }

    /**
     * Used for ComicCommentAdapter rows; searchAdapter stays null, so onClickBody reads this
     * adapter's listener.
     */
    public CommentClickListener(ComicCommentAdapter adapter, CommentShowBean bean, int position) {
        this.adapter = adapter;
        this.searchAdapter = null;
        this.bean = bean;
        this.position = position;
    }

    /**
     * Used for SearchCommentAdapter rows; adapter is null, which sends onClickBody to the search
     * adapter's listener.
     */
    public CommentClickListener(SearchCommentAdapter adapter, CommentShowBean bean, int position) {
        this.adapter = null;
        this.searchAdapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ComicCommentAdapter.java", CommentClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.creation.adapter.ComicCommentAdapter$2",
                        "android.view.View", "v", "", "void"), 69);
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new CommentClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Click body, run by the aspect closure.
     */
    public static final void onClickBody(CommentClickListener comiccommentadapter, View view, JoinPoint joinpoint) {
        // A non-null adapter wins; otherwise the search adapter is used, so one of the two must be
        // set, as each constructor arranges.
        CommentActionListener listener = comiccommentadapter.adapter != null
                ? ComicCommentAdapter.getListener(comiccommentadapter.adapter)
                : SearchCommentAdapter.getListener(comiccommentadapter.searchAdapter);
        if (listener == null) {
            return;
        }
        // With no listener the tap is dropped; otherwise the bound item and position are passed
        // along.
        listener.onReplyClick(comiccommentadapter.bean, comiccommentadapter.position, false);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
