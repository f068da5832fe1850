package app.inject.post;

import android.view.View;

import com.renviren.ui.fragment.function.post.PostOptionClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class PostImageDetailLActionWrapper extends AroundClosure {
    public PostImageDetailLActionWrapper(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        // The casts depend on slot order; a state array in another order or shorter than three
        // fails with a cast or index exception.
        ((PostOptionClickListener)state[0]).onClick((View)state[1]);
        return null;
    }
}
