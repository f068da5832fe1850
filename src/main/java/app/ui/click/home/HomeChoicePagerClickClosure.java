/*
 * Closure handed to around advice: run ignores its own arguments, casts the stored listener, view
 * and join point, and passes them to ItemClickListener.onClickAdvice.
 */
package app.ui.click.home;

import android.view.View;

import com.renviren.ui.adapter.home.ItemClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeChoicePagerClickClosure extends AroundClosure {
    public HomeChoicePagerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ItemClickListener.onClickAdvice((ItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
