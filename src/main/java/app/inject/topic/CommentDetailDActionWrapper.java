/*
 * Lets woven around-advice continue an intercepted like click. run ignores its args, passes the
 * three stored state entries to LikeClickListener.toggleLike, and returns null.
 */
package app.inject.topic;

import android.view.View;

import com.renviren.ui.fragment.function.topic.LikeClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class CommentDetailDActionWrapper extends AroundClosure {
    public CommentDetailDActionWrapper(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        // A state array in any other order fails these casts with ClassCastException.
        LikeClickListener.toggleLike((LikeClickListener)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
