/*
 * Handles taps on a comment's body: onClick wraps the listener, the view and a join point into a
 * closure and passes it to the click aspect's around advice, which runs handleClick when it
 * proceeds. handleClick forwards the comment and its bound position to the adapter's
 * CommentActionListener, with false as the third argument.
 */
package com.renviren.ui.creation.adapter;

import android.view.View;

import com.renviren.ui.bean.CommentShowBean;

import app.core.ui.creation.view.click.CommentClickClosure;
import com.common.core.click.aspect.AnimClick;
import com.common.core.click.aspect.AnimClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommentClickListener implements View.OnClickListener {
        public final ComicCommentAdapter adapter;
        public final CommentShowBean bean;
        /**
         * The adapter position at bind time; it is not refreshed if rows move before the tap.
         */
        public final int position;

        public CommentClickListener(ComicCommentAdapter adapter, CommentShowBean bean, int position) {
            this.adapter = adapter;
            this.bean = bean;
            this.position = position;
        }

        public static JoinPoint.StaticPart joinPoint = null;
        /**
         * Initializes joinPoint once at class load, before any click can use it.
         */
        static
    {
        initJoinPoints();
    }


       @Override
       @AnimClick(300)
        public void onClick(View v) {
        // the click is handed to the aspect's around advice, which runs handleClick through the closure
        try {
            JoinPoint joinPoint = Factory.makeJP(CommentClickListener.joinPoint, this, this, v);
            AnimClickAspect aspect = AnimClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundOnClick(new CommentClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void initJoinPoints() {
        // The static part describes onClick taking one View named v and returning void, and every
        // join point built in onClick shares it.
        Factory factory = new Factory("ComicCommentAdapter.java", CommentClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.creation.adapter.ComicCommentAdapter$2", "android.view.View", "v", "", "void"), 67);
    }

        /**
         * Looks the listener up at tap time, so one set after binding still receives the click; a
         * null listener ends the call.
         */
        public static final void handleClick(CommentClickListener listener, View v, JoinPoint joinPoint) {
        if (ComicCommentAdapter.getListener(listener.adapter) == null) return;
        ComicCommentAdapter.getListener(listener.adapter).onCommentClick(listener.bean, listener.position, false);
    }

    /**
     * Rethrows the Throwable unchanged; the unchecked cast to T lets checked exceptions pass
     * without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    }
