package app.inject.post;

import android.view.View;

import com.renviren.ui.fragment.function.post.PostingActionClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class PostVideoDetailEActionWrapper extends AroundClosure {
    public PostVideoDetailEActionWrapper(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        // The casts depend on slot order; a reordered or short state array fails with a cast or
        // index exception.
        ((PostingActionClickListener)state[0]).onClick((View)state[1]);
        return null;
    }
}
