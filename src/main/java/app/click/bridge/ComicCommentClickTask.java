/*
 * AspectJ around-advice closure that, when proceeded, runs the comment listener's click body for a
 * comic comment with the values captured at the join point.
 */
package app.click.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.adapter.CommentClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class ComicCommentClickTask extends AroundClosure {
    public ComicCommentClickTask(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds the listener, the clicked view and the join point, in that order;
        // run's own arguments are not used.
        CommentClickListener.onClickBody((CommentClickListener) state[0],
                (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
