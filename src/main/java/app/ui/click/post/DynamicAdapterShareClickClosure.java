/*
 * Around closure that, when run, casts its stored listener, view and join point back to their
 * types and calls ShareClickListener.handleShare; the args passed to run are unused.
 */
package app.ui.click.post;

import android.view.View;

import com.renviren.ui.adapter.post.ShareClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicAdapterShareClickClosure extends AroundClosure {
    public DynamicAdapterShareClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareClickListener.handleShare((ShareClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
