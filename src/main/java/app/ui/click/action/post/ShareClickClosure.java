package app.ui.click.action.post;

import android.view.View;

import com.renviren.ui.adapter.post.ShareClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the click body of ShareClickListener when SingleClickAspect lets the click proceed.
public class ShareClickClosure extends AroundClosure {
    /**
     * state holds the listener, the view and the join point, in that order, as run reads them.
     */
    public ShareClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareClickListener.handleShare((ShareClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
