/*
 * AspectJ around closure whose state array holds an AtUserSpan, the clicked View and the
 * JoinPoint, in that order; run passes them to AtUserSpan.notifyUserClick and returns null.
 */
package app.ui.click.comment;

import android.view.View;

import com.renviren.ui.adapter.comment.AtUserSpan;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentDialogClickClosure extends AroundClosure {
    public CommentDialogClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AtUserSpan.notifyUserClick((AtUserSpan) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
