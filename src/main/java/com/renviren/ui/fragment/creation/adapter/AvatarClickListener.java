/*
 * Handles taps on a comment's avatar in ComicCommentAdapter rows. onClick wraps the tap in an
 * AspectJ join point built from the static part prepared when the class loads. It then hands a
 * closure over {this, view, joinPoint} to SingleClickAspect's around advice. handleClick reads the
 * adapter's CommentActionListener at tap time and passes the comment author's user id to
 * onCommentDelete. initJoinPoint must run before any click, and the static block runs it at class
 * load.
 */
package com.renviren.ui.fragment.creation.adapter;

import android.view.View;

import com.renviren.ui.bean.CommentShowBean;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.click.bridge.ComicCommentAvatarClickTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AvatarClickListener implements View.OnClickListener {
    /**
     * Shared by every instance; filled once by initJoinPoint and read by each onClick to build its
     * join point.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final ComicCommentAdapter adapter;
    public final CommentShowBean bean;

    static {
        initJoinPoint();
    }

    public AvatarClickListener(ComicCommentAdapter adapter, CommentShowBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ComicCommentAdapter.java", AvatarClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.creation.adapter.ComicCommentAdapter$1",
                        "android.view.View", "v", "", "void"), 54);
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new ComicCommentAvatarClickTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked throwable leave onClick, whose signature declares none; the
            // throw keyword only tells the compiler this branch ends.
            throw rethrow(throwable);
        }
    }

    /**
     * Click body, run by the aspect closure.
     */
    public static final void handleClick(AvatarClickListener comiccommentadapter, View view, JoinPoint joinpoint) {
        // The listener is read fresh on each tap, so one set after the row was bound still
        // applies; with none set the tap does nothing.
        if (ComicCommentAdapter.getListener(comiccommentadapter.adapter) == null) {
            return;
        }
        ComicCommentAdapter.getListener(comiccommentadapter.adapter).onCommentDelete(comiccommentadapter.bean.getUserId());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable, checked or not, propagates
        // unchanged.
        throw (T) thrown;
    }
}
