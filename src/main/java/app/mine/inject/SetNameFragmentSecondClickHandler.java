package app.mine.inject;

import android.view.View;

import com.renviren.ui.fragment.main.mine.SetNameFragment$SaveClickListener;

import q.a.b.a.a;

public class SetNameFragmentSecondClickHandler extends a{
    public SetNameFragmentSecondClickHandler(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        // args is unused; state[0..2] must keep this order and these types, or a cast throws
        // ClassCastException.
        SetNameFragment$SaveClickListener.onSaveClickBody((SetNameFragment$SaveClickListener) state[0], (View) state[1], (q.a.a.a) state[2]);
        return null;
    }
}
