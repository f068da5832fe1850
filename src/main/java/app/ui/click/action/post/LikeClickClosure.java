package app.ui.click.action.post;

import android.view.View;

import com.renviren.ui.adapter.post.LikeClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the click body of LikeClickListener when SingleClickAspect lets the click proceed.
public class LikeClickClosure extends AroundClosure {
    /**
     * state holds the listener, the view and the join point, in that order, as run reads them.
     */
    public LikeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LikeClickListener.toggleLike((LikeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
