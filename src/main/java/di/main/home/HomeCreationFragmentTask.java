/*
 * An AspectJ AroundClosure that, when run, passes the stored view and resource entity to the
 * stored CreationItemListener's onEntityClick. Slots zero to two must hold listener, view and
 * entity in that order; run's arguments are ignored and it returns null.
 */
package di.main.home;

import android.view.View;

import com.renviren.ui.fragment.main.home.CreationItemListener;
import com.xy51.libcommon.bean.home.HomeCreationEntity;

import org.aspectj.runtime.internal.AroundClosure;

public class HomeCreationFragmentTask extends AroundClosure {

    public HomeCreationFragmentTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        ((CreationItemListener) state[0]).onEntityClick((View) state[1], (HomeCreationEntity.ResourceEntity) state[2]);

        return null;
    }
}
