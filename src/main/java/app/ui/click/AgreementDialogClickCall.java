/*
 * Around closure that replays an intercepted agreement link click by calling
 * AgreementLinkSpan.openAgreement with values stored at construction.
 */
package app.ui.click;

import android.view.View;

import com.renviren.ui.activity.AgreementLinkSpan;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面环绕闭包：把保存的参数转交给原点击处理方法。
 */
public class AgreementDialogClickCall extends AroundClosure {

    public AgreementDialogClickCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The array passed to run is ignored. State must hold the span, view and join point in
        // that order, or the casts throw ClassCastException.
        AgreementLinkSpan.openAgreement((AgreementLinkSpan) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
