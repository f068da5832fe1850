package app.inject.post;

import android.view.View;

import com.renviren.ui.fragment.function.post.TopicSpan;

import org.aspectj.runtime.internal.AroundClosure;

public class PostVideoDetailCActionWrapper extends AroundClosure {
    public PostVideoDetailCActionWrapper(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // state holds the span, the clicked view and the join point
        Object[] state = this.state;
        // Slot 0 must hold the span; a reordered or short state array fails here before the topic
        // opens.
        ((TopicSpan)state[0]).onClick((View)state[1]);
        return null;
    }
}
