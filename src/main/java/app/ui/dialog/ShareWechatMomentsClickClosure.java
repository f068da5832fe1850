package app.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ShareDialog.ShareWechatMomentsListener's click when the aspect proceeds.
 */
public class ShareWechatMomentsClickClosure extends AroundClosure {
    public ShareWechatMomentsClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State holds listener, view and join point, in the order the listener built the array.
        ShareDialog.ShareWechatMomentsListener.handleClick((ShareDialog.ShareWechatMomentsListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
