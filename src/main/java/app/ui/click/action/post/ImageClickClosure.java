package app.ui.click.action.post;

import android.view.View;

import com.renviren.ui.adapter.post.ImageClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the click body of ImageClickListener when SingleClickAspect lets the click proceed.
public class ImageClickClosure extends AroundClosure {
    /**
     * state holds the listener, the view and the join point, in that order, as run reads them.
     */
    public ImageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageClickListener.handleImageClick((ImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
