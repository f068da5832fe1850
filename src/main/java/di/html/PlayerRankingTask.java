package di.html;

import android.view.View;

import com.renviren.ui.fragment.html.ClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerRankingTask extends AroundClosure {

    public PlayerRankingTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        Object[] temp = this.state;

        // Slots must hold listener, view, then third argument; other orders throw
        // ClassCastException.
        ClickListener.handleClick((ClickListener) temp[0], (View) temp[1], (org.aspectj.lang.JoinPoint) temp[2]);

        return null;
    }
}
