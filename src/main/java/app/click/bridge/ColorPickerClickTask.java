/*
 * AspectJ around-advice closure that, when proceeded, runs the color item listener's click body
 * with the values captured at the join point.
 */
package app.click.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.adapter.ColorItemClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class ColorPickerClickTask extends AroundClosure {
    public ColorPickerClickTask(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds the listener, the clicked view and the join point, in that order;
        // run's own arguments are not used.
        ColorItemClickListener.onClickBody((ColorItemClickListener) state[0],
                (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
