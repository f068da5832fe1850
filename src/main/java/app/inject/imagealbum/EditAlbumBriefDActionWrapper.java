/*
 * Lets woven around-advice continue an intercepted click. run ignores its args, passes the three
 * stored state entries to PickImageClickListener.handleClick, and returns null.
 */
package app.inject.imagealbum;

import android.view.View;

import com.renviren.ui.fragment.function.imageAlbum.PickImageClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class EditAlbumBriefDActionWrapper extends AroundClosure {
    public EditAlbumBriefDActionWrapper(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        // Index order matters: a state array built in any other order fails these casts with
        // ClassCastException.
        PickImageClickListener.handleClick((PickImageClickListener)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
