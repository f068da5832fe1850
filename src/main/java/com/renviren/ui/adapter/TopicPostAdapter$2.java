package com.renviren.ui.adapter;

import android.view.View;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.aspect.ModuleDispatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Single-image click listener, routed through ModuleDispatcher.aroundClick like the topic
 * listener. onClickBody opens image 0 of the post and does nothing without a listener.
 */
class TopicPostAdapter$2 implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final TopicPostAdapter adapter;
    final PostingBean bean;

    static {
        ajc$preClinit();
    }

    TopicPostAdapter$2(TopicPostAdapter topicPostAdapter, PostingBean postingBean) {
        this.adapter = topicPostAdapter;
        this.bean = postingBean;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TopicPostAdapter.java", TopicPostAdapter$2.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.TopicPostAdapter$2", "android.view.View", "v", "", "void"), 247);
    }

    static final void onClickBody(TopicPostAdapter$2 clickListener, View view, JoinPoint joinPoint) {
        if (clickListener.adapter.listener == null) {
            return;
        }
        clickListener.adapter.listener.onImageClick(clickListener.bean, 0);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);

            ModuleDispatcher.aspectOf().aroundClick(new ImageClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The erased cast rethrows the original Throwable as is, including checked ones.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
