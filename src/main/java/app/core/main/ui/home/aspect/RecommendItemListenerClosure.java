package app.core.main.ui.home.aspect;

import android.view.View;

import com.renviren.ui.fragment.main.home.RecommendItemListener;
import com.xy51.libcommon.bean.home.HomeCreationEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RecommendItemListener's more-click body when SingleClickAspect lets the click proceed.
 */
public class RecommendItemListenerClosure extends AroundClosure {
    public RecommendItemListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State holds listener, view, entity and join point, in the order the listener built it.
        Object[] state = this.state;
        RecommendItemListener.openMoreFragment((RecommendItemListener) state[0], (View) state[1],
                (HomeCreationEntity.ResourceEntity) state[2], (JoinPoint) state[3]);
        return null;
    }
}
