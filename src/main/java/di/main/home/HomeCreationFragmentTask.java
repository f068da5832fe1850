package di.main.home;

import android.view.View;

import com.renviren.ui.fragment.main.home.HomeCreationFragment;
import com.xy51.libcommon.bean.home.HomeCreationEntity;

import q.a.b.a.a;

public class HomeCreationFragmentTask extends a {

    public HomeCreationFragmentTask(Object[] paramArgs) {
        super(paramArgs);
    }

    @Override
    public Object run(Object[] objArray) {

        Object[] temp = this.state;

        // Slots must hold listener, view, entity, then fourth argument; a short or misordered
        // array throws.
        HomeCreationFragment.CreationItemListener.onEntityClick((HomeCreationFragment.CreationItemListener) temp[0], (View) temp[1], (HomeCreationEntity.ResourceEntity) temp[2], (q.a.a.a) temp[3]);

        return null;
    }
}
