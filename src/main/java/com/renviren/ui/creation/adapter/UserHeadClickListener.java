/*
 * Handles taps on a commenter's avatar: onClick builds a join point for this click, wraps it with
 * the listener and the view in a closure and passes it to the click aspect's around advice, which
 * calls handleClick when it proceeds. handleClick sends the bound comment's user id to the
 * adapter's CommentActionListener.
 */
package com.renviren.ui.creation.adapter;

import android.view.View;

import com.renviren.ui.bean.CommentShowBean;

import app.core.ui.creation.view.click.UserHeadClickClosure;
import com.common.core.click.aspect.AnimClick;
import com.common.core.click.aspect.AnimClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserHeadClickListener implements View.OnClickListener {
        public final ComicCommentAdapter adapter;
        /**
         * The comment bound when the row was drawn; its user id is read only at tap time.
         */
        public final CommentShowBean bean;

        public UserHeadClickListener(ComicCommentAdapter adapter, CommentShowBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }
        public static JoinPoint.StaticPart joinPoint = null;
        /**
         * Sets joinPoint once when the class loads, before any click needs it.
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
            JoinPoint joinPoint = Factory.makeJP(UserHeadClickListener.joinPoint, this, this, v);
            AnimClickAspect aspect = AnimClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundOnClick(new UserHeadClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void initJoinPoints() {
        // Builds the static part describing onClick(View v) returning void; onClick combines it
        // with this instance and the view for each click.
        Factory factory = new Factory("ComicCommentAdapter.java", UserHeadClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.creation.adapter.ComicCommentAdapter$1", "android.view.View", "v", "", "void"), 52);
    }

        /**
         * Reads the listener through the adapter at tap time and returns quietly if none is set.
         */
        public static final void handleClick(UserHeadClickListener listener, View v, JoinPoint joinPoint) {
        if (ComicCommentAdapter.getListener(listener.adapter) == null) return;
        ComicCommentAdapter.getListener(listener.adapter).onUserHeadClick(listener.bean.getUserId());
    }

    /**
     * Lets a checked Throwable from the aspect leave onClick unwrapped; the generic cast is
     * unchecked, and the return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    }
