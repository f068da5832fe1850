/*
 * Makes a replied-to nickname clickable. Each click is sent through SingleClickAspect's around
 * advice as a hand-built join point. notifyUserClick then reports the span's user id to the
 * AvatarClickListener of the owning CommentDialogAdapter. The static block must fill
 * onClickStaticPart before any onClick, because every join point is built from it.
 */
package com.renviren.ui.adapter.comment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.renviren.widget.span.TextClickSpans;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.click.comment.CommentDialogClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AtUserSpan extends TextClickSpans {

    /**
     * Shared by all instances; it is null until the static initializer has run initStaticParts.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final CommentDialogAdapter adapter;
    public final long userId;

    static {
        initStaticParts();
    }

    public AtUserSpan(CommentDialogAdapter adapter, Context context, long userId) {
        super(context);
        this.adapter = adapter;
        this.userId = userId;
    }

    // 为 onClick 注册切点信息，供 SingleClickAspect 使用
    public static void initStaticParts() {
        Factory factory = new Factory("CommentDialogAdapter.java", AtUserSpan.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.comment.CommentDialogAdapter$1",
                        "android.view.View", "widget", "", "void"), 156);
    }

    @Override
    public void onClick(@NonNull View widget) {
        try {
            // The span is both the "this" and the target of the join point, and the clicked widget
            // is its single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, widget);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The argument order matches notifyUserClick's parameters: span, view, join point.
            Object[] args = {this, widget, joinPoint};
            aspect.aroundJoinPoint(new CommentDialogClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Does nothing when the adapter has no listener; otherwise it forwards only userId and ignores
     * view and joinPoint.
     */
    public static final void notifyUserClick(AtUserSpan atUserSpan, View view, JoinPoint joinPoint) {
        if (CommentDialogAdapter.getListener(atUserSpan.adapter) != null) {
            CommentDialogAdapter.getListener(atUserSpan.adapter).onAvatarClick(atUserSpan.userId);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, leaves onClick
     * unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
