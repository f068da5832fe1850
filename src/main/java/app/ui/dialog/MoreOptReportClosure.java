/*
 * Created by ReportClickListener.onClick; run casts the stored listener, view and join point and
 * calls ReportClickListener.handleClick, which forwards onReport.
 */
package app.ui.dialog;

import android.view.View;

import app.ui.dialog.MoreOptDialog.ReportClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoreOptReportClosure extends AroundClosure {
    public MoreOptReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReportClickListener.handleClick((ReportClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
