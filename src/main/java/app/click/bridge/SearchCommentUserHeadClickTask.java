/*
 * AspectJ around-advice closure that, when proceeded, runs the user head listener's click body
 * with the listener, view and join point captured at the join point.
 */
package app.click.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.adapter.UserHeadClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class SearchCommentUserHeadClickTask extends AroundClosure {
    public SearchCommentUserHeadClickTask(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The three state slots must keep this order; run's own arguments are ignored and it
        // always returns null.
        UserHeadClickListener.onClickBody((UserHeadClickListener) state[0],
                (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
