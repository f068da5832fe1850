/*
 * Around closure that, when run, casts its three stored values to a LikeClickListener, a View and
 * a JoinPoint and calls LikeClickListener.toggleLike with them.
 */
package app.ui.click.post;

import android.view.View;

import com.renviren.ui.adapter.post.LikeClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicAdapterLikeClickClosure extends AroundClosure {
    public DynamicAdapterLikeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LikeClickListener.toggleLike((LikeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
