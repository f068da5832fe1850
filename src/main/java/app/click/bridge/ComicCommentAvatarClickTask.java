/*
 * AspectJ around-advice closure that, when proceeded, runs the avatar listener's click handler
 * with the listener, view and join point captured at the join point.
 */
package app.click.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.adapter.AvatarClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class ComicCommentAvatarClickTask extends AroundClosure {
    public ComicCommentAvatarClickTask(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The three state slots must keep this order; run's own arguments are ignored and it
        // always returns null.
        AvatarClickListener.handleClick((AvatarClickListener) state[0],
                (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
