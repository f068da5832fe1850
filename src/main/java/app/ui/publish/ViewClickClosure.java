/*
 * Around-closure for the manager's click advice: it carries the manager, the clicked view and the
 * join point, and run forwards them unchanged to dispatchClick.
 */
package app.ui.publish;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure{

	public ViewClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PublishViewManager.dispatchClick((PublishViewManager) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
