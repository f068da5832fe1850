package app.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ShareDialog.ShareWechatListener's click when the aspect proceeds.
 */
public class ShareWechatClickClosure extends AroundClosure {
    public ShareWechatClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State holds listener, view and join point, in the order the listener built the array.
        ShareDialog.ShareWechatListener.handleClick((ShareDialog.ShareWechatListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
