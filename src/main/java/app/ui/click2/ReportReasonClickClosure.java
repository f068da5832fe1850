/*
 * Around closure that, when run, casts its stored listener, view and join point and calls
 * ReasonClickListener.onClickBody with them, returning null.
 */
package app.ui.click2;

import android.view.View;

import com.renviren.ui.adapter.ReasonClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportReasonClickClosure extends AroundClosure {
    public ReportReasonClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReasonClickListener.onClickBody((ReasonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
