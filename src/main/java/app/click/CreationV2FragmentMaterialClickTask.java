/*
 * AspectJ around-closure that replays a captured material click. run ignores its args and calls
 * onClick on the listener in state slot 0, passing the View, the MaterialSource and the unboxed
 * int from slots 1 to 3, then returns null.
 */
package app.click;

import android.view.View;

import com.renviren.ui.v2.creation.MaterialItemClickListener;
import com.xy51.libcommon.bean.material.MaterialSource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreationV2FragmentMaterialClickTask extends AroundClosure {
    public CreationV2FragmentMaterialClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ((MaterialItemClickListener) this.state[0]).onClick((View) this.state[1], (MaterialSource) this.state[2], Conversions.intValue(this.state[3]));
        return null;
    }
}
