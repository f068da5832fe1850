package app.ui.click.post;

import android.view.View;

import com.renviren.ui.adapter.post.ItemClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the listener, view and join point, in that order, to handleClick; run ignores its
 * argument.
 */
public class TopicPostClickClosure extends AroundClosure {
    public TopicPostClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ItemClickListener.handleClick((ItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
