/*
 * Handles taps on the agreement text by sending the click through SingleClickAspect's around
 * advice instead of acting on it directly. onClick builds a join point from the static part
 * prepared in the class initializer, wraps it with the listener and the view in an
 * AgreementClickClosure, and hands that to aroundClick, which decides whether the click goes
 * ahead. openAgreementPage is the static body that opens AgreementActivity using the tapped view's
 * context.
 */
package com.renviren.ui.main.login;

import android.view.View;

import com.renviren.ui.activity.AgreementActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import shared.app.ui.main.closure.AgreementClickClosure;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

public class AgreementClickListener implements View.OnClickListener
{
    public final LoginPhoneFragment fragment;

    public AgreementClickListener(LoginPhoneFragment fragment)
    {
        this.fragment = fragment;
    }
    /**
     * Static part describing the click method's execution; the static initializer fills it once,
     * before any onClick call, because makeJP needs it.
     */
    public static JoinPoint.StaticPart clickJoinPoint =null;
    static
    {
        initJoinPoints();
    }

    public static void initJoinPoints()
    {
        Factory factory =new Factory("LoginPhoneFragment.java", AgreementClickListener.class);
        clickJoinPoint =factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.renviren.ui.main.login.LoginPhoneFragment$5",
                "android.view.View","view","","void"),321);
    }
    @SingleClick(300)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order (listener, view, join point) matches the parameters of openAgreementPage.
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new AgreementClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or closure throws, unchecked, so onClick keeps the
            // OnClickListener signature without a throws clause.
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Receives the same three values that onClick places in args; only the view is used, for its
     * context.
     */
    public static final void openAgreementPage(AgreementClickListener agreementClickListener, View v, JoinPoint joinPoint) {
        AgreementActivity.goToAgreementActivity(v.getContext(),"http://agreement.example/User_agreement.html");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
