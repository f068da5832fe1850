package app.ui.category.inject;

import android.view.View;

import com.renviren.ui.fragment.function.category.TabClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the tab click handler with the captured state.
public class CategoryDetailClickAction extends AroundClosure {
    /**
     * The state array must hold the tab listener, the clicked view and the join point, in that
     * order.
     */
    public CategoryDetailClickAction(Object[] state) {
        super(state);
    }

    /**
     * The args are ignored and null is always returned to the advice.
     */
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        TabClickListener.selectTab((TabClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
