/*
 * When around advice runs this closure, it passes its stored listener, view and join point to
 * LikeClickListener.onLikeClick; the args given to run are unused.
 */
package app.ui.click2;

import android.view.View;

import com.renviren.ui.adapter.LikeClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeAdapterLikeClickClosure extends AroundClosure {
    public HomeAdapterLikeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LikeClickListener.onLikeClick((LikeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
