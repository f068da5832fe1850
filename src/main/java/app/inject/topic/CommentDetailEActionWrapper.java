/*
 * Lets woven around-advice continue an intercepted reply click. run ignores its args, passes the
 * three stored state entries to ReplyClickListener.openReplyPanel, and returns null.
 */
package app.inject.topic;

import android.view.View;

import com.renviren.ui.fragment.function.topic.ReplyClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class CommentDetailEActionWrapper extends AroundClosure {
    public CommentDetailEActionWrapper(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        // A state array in any other order fails these casts with ClassCastException.
        ReplyClickListener.openReplyPanel((ReplyClickListener)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
