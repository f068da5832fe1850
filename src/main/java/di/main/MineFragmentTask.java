package di.main;

import android.view.View;

import com.renviren.widget.MineCardsView;

import org.aspectj.runtime.internal.AroundClosure;

public class MineFragmentTask extends AroundClosure {

    public MineFragmentTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        Object[] temp = this.state;

        // Slots must hold listener, view, then third argument; other orders throw
        // ClassCastException.
        ((MineCardsView.OnPersonalClickListener) temp[0]).onClick((View) temp[1]);

        return null;
    }
}
