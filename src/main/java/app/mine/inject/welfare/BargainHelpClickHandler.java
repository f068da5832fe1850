package app.mine.inject.welfare;

import android.view.View;

import com.renviren.ui.fragment.main.mine.welfare.BargainHelpFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class BargainHelpClickHandler extends AroundClosure {
    public BargainHelpClickHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the fragment, the clicked view and the join point
        Object[] state = this.state;
        // args is unused; wrong types in state[0..2] throw ClassCastException before onClick
        // runs.
        ((BargainHelpFragment) state[0]).onClick((View) state[1]);
        return null;
    }
}
