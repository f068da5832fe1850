package di.main;

import android.view.View;

import com.renviren.ui.fragment.main.OldHomeRecFragment;

import q.a.b.a.a;

public class OldHomeRecFragmentTask extends a {

    public OldHomeRecFragmentTask(Object[] paramArgs) {
        super(paramArgs);
    }

    @Override
    public Object run(Object[] objArray) {

        Object[] temp = this.state;

        // Slots must hold listener, view, then third argument; other orders throw
        // ClassCastException.
        OldHomeRecFragment.TabSwitchClickListener.handleClick((OldHomeRecFragment.TabSwitchClickListener) temp[0], (View) temp[1], (q.a.a.a) temp[2]);

        return null;
    }
}
