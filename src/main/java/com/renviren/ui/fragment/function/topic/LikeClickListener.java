/*
 * Click handler for the header's like controls, routed through an AspectJ around advice from
 * SingleClickAspect. onClick builds a join point from a static part made once at class load. It
 * wraps that join point, the listener and the view in a CommentDetailDActionWrapper and hands the
 * resulting proceeding join point to the aspect. toggleLike takes those same three values and
 * updates the fragment's header comment.
 */
package com.renviren.ui.fragment.function.topic;

import android.view.View;

import app.inject.topic.CommentDetailDActionWrapper;
import com.renviren.R;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LikeClickListener implements View.OnClickListener{

    private final CommentDetailFragment fragment;

    LikeClickListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static part describing the intercepted onClick, built once in the static initializer and
     * shared by every instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CommentDetailFragment.java", LikeClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.function.topic.CommentDetailFragment$4", "android.view.View", "v", "", "void"),
                220);

    }

    @Override
    public void onClick(View v) {   
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] os = {this, v, jp};
            CommentDetailDActionWrapper wrapper = new CommentDetailDActionWrapper(os);
            int hashCent = 69648;
            ProceedingJoinPoint pjp = wrapper.linkClosureAndJoinPoint(hashCent);
            aspect.aroundJoinPoint(pjp);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void toggleLike(LikeClickListener listener, View v, JoinPoint jp) {

        // Ignored until a header comment has loaded.
        if (listener.fragment.getHeaderComment() == null) {
            return;
        }

        // The update is optimistic: the request is sent, then the heart, flag and count change
        // locally without waiting for the result. E.g. an unliked comment with 5 likes becomes
        // liked with 6, and a second tap gives 5 again.
        int id = listener.fragment.getHeaderComment().getId();
        boolean like = !listener.fragment.getHeaderComment().isLike();

        listener.fragment.getListener().likeCommentOrNot(id, like);

        
        listener.fragment.getHeaderView().findViewById(R.id.iv_like).setSelected(like);
        int addOrSub = like ? 1 : -1;

        listener.fragment.getHeaderComment().setLikeFlag(like ? 1 : 0);
        listener.fragment.getHeaderComment().setLikeNum(listener.fragment.getHeaderComment().getLikeNum() + addOrSub);
        listener.fragment.getLikeNumView().setText(String.valueOf(listener.fragment.getHeaderComment().getLikeNum()));

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as-is.
        throw (T) thrown;
    }


}
