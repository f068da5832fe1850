/*
 * Around closure that replays a content click: state slots 0, 1 and 2 must hold a
 * ContentClickListener, a View and a JoinPoint, which run passes to handleContent.
 */
package app.ui.click.post;

import android.view.View;

import com.renviren.ui.adapter.post.ContentClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicAdapterContentClickClosure extends AroundClosure {
    public DynamicAdapterContentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ContentClickListener.handleContent((ContentClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
