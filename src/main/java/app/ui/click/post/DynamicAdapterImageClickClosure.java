/*
 * Replays an image click for around advice; the state array must be listener, view and join point,
 * which run forwards to ImageClickListener.handleImageClick before returning null.
 */
package app.ui.click.post;

import android.view.View;

import com.renviren.ui.adapter.post.ImageClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicAdapterImageClickClosure extends AroundClosure {
    public DynamicAdapterImageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageClickListener.handleImageClick((ImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
