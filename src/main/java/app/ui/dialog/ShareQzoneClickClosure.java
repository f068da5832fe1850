package app.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ShareDialog.ShareQzoneListener's click when the aspect proceeds.
 */
public class ShareQzoneClickClosure extends AroundClosure {
    public ShareQzoneClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State holds listener, view and join point, in the order the listener built the array.
        ShareDialog.ShareQzoneListener.handleClick((ShareDialog.ShareQzoneListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
