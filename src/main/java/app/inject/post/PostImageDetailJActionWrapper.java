package app.inject.post;

import android.view.View;

import com.renviren.ui.fragment.function.post.TopicSpan;

import org.aspectj.runtime.internal.AroundClosure;

public class PostImageDetailJActionWrapper extends AroundClosure {
    public PostImageDetailJActionWrapper(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // state holds the span, the clicked view and the join point
        Object[] state = this.state;
        // Slot 0 must hold the span, not a listener; a reordered or short array fails here.
        ((TopicSpan)state[0]).onClick((View)state[1]);
        return null;
    }
}
