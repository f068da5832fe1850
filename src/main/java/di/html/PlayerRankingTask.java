package di.html;

import android.view.View;

import com.renviren.ui.fragment.html.PlayerRankingFragment;

import q.a.b.a.a;

public class PlayerRankingTask extends a {

    public PlayerRankingTask(Object[] paramArgs) {
        super(paramArgs);
    }

    @Override
    public Object run(Object[] objArray) {

        Object[] temp = this.state;

        // Slots must hold listener, view, then third argument; other orders throw
        // ClassCastException.
        PlayerRankingFragment.ClickListener.handleClick((PlayerRankingFragment.ClickListener) temp[0], (View) temp[1], (q.a.a.a) temp[2]);

        return null;
    }
}
