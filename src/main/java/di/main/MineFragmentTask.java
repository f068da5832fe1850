package di.main;

import android.view.View;

import com.renviren.ui.fragment.main.MineFragment;

import q.a.b.a.a;

public class MineFragmentTask extends a {

    public MineFragmentTask(Object[] paramArgs) {
        super(paramArgs);
    }

    @Override
    public Object run(Object[] objArray) {

        Object[] temp = this.state;

        // Slots must hold listener, view, then third argument; other orders throw
        // ClassCastException.
        MineFragment.MineCardClickListener.recordMineCardClick((MineFragment.MineCardClickListener) temp[0], (View) temp[1], (q.a.a.a) temp[2]);

        return null;
    }
}
