/*
 * Routes taps on the settings logout button through SingleClickAspect. Each click builds a join
 * point from the shared static part and hands it, with the listener and the view, to
 * SettingActivityClickHandler, whose result goes to the advice. The action, onLogoutClickBody,
 * asks the held activity to show its logout confirmation.
 */
package com.renviren.ui.fragment.main.mine;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.mine.inject.SettingActivityClickHandler;

public class LogoutClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart staticPart = null;
    public final SettingActivity activity;

    static {
        prepareJoinPoint();
    }

    public LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public static void prepareJoinPoint() {
        Factory factory = new Factory("SettingActivity.java", LogoutClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.main.mine.SettingActivity$3", "android.view.View", "v",
                        "", "void"), 160);
    }

    /**
     * Unlike the set-name listeners, this onClick carries the SingleClick annotation, here with
     * the value 300.
     */
    @SingleClick(300)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new SettingActivityClickHandler(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Goes through the static bridge logoutUser, so the activity shows its logout dialog; nothing
     * is cleared until the user answers it.
     */
    public static final void onLogoutClickBody(LogoutClickListener v, View view, JoinPoint joinPoint) {
        SettingActivity.logoutUser(v.activity);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
