package com.renviren.ui.adapter;

import android.view.View;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.aspect.ModuleDispatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Topic click listener. onClick hands the click to ModuleDispatcher.aroundClick, which wraps it in
 * a join point. onClickBody holds the behaviour: it does nothing without a listener and otherwise
 * reports the post's subject id.
 */
class TopicPostAdapter$1 implements View.OnClickListener {

    /**
     * Built once in the static initializer, then reused for every click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final TopicPostAdapter adapter;
    final PostingBean bean;

    static {
        ajc$preClinit();
    }

    TopicPostAdapter$1(TopicPostAdapter topicPostAdapter, PostingBean postingBean) {
        this.adapter = topicPostAdapter;
        this.bean = postingBean;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TopicPostAdapter.java", TopicPostAdapter$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.TopicPostAdapter$1", "android.view.View", "v", "", "void"), 151);
    }

    static final void onClickBody(TopicPostAdapter$1 clickListener, View view, JoinPoint joinPoint) {
        if (clickListener.adapter.listener == null) {
            return;
        }
        clickListener.adapter.listener.onTopicClick(clickListener.bean.getSubId());
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            ModuleDispatcher.aspectOf().aroundClick(new SubjectClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The unchecked cast is erased at runtime, so the original Throwable is rethrown unwrapped
     * even when it is checked.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
