package di.main;

import android.view.View;

import com.renviren.ui.fragment.main.MineFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class MineFragmentTask extends AroundClosure {

    public MineFragmentTask(Object[] paramArgs) {
        super(paramArgs);
    }

    @Override
    public Object run(Object[] objArray) {

        Object[] temp = this.state;

        // Slots must hold listener, view, then third argument; other orders throw
        // ClassCastException.
        MineFragment.MineCardClickListener.recordMineCardClick((MineFragment.MineCardClickListener) temp[0], (View) temp[1], (org.aspectj.lang.JoinPoint) temp[2]);

        return null;
    }
}
