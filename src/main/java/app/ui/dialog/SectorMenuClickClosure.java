/*
 * Holds the menu, the clicked view and the join point as its state, and when run by the aspect
 * passes them to SectorMenuLayout.onButtonClick, returning null.
 */
package app.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SectorMenuClickClosure extends AroundClosure {
    public SectorMenuClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SectorMenuLayout.onButtonClick((SectorMenuLayout) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
