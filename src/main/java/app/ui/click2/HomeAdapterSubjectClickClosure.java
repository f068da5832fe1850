/*
 * Around closure whose state is a SubjectClickListener, a View and a JoinPoint in that order; run
 * forwards them to SubjectClickListener.onSubjectClick and returns null.
 */
package app.ui.click2;

import android.view.View;

import com.renviren.ui.adapter.SubjectClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeAdapterSubjectClickClosure extends AroundClosure {
    public HomeAdapterSubjectClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubjectClickListener.onSubjectClick((SubjectClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
