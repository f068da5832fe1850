/*
 * Handles a CommonDialog tap by passing it through SingleClickAspect: onClick packs the listener,
 * the view and a new join point into a PositiveClickClosure and hands it to the aspect. When the
 * closure runs, it calls onPositiveClick, which dismisses the dialog only when a callback is set
 * and its shouldDismissOnPositive returns true.
 */
package app.ui.dialog;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PositiveClickListener implements View.OnClickListener {
    /**
     * Filled by the static initializer when the class loads, before any click, and reused for
     * every join point made in onClick.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    private final CommonDialog dialog;

    static {
        initJoinPoints();
    }

    public PositiveClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CommonDialog.java", PositiveClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.dialog.CommonDialog$1", "android.view.View", "v", "", "void"), 114);
    }

    @SingleClick(300)
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            //点击交给 SingleClickAspect 环绕处理
            aspect.aroundJoinPoint(new PositiveClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect threw, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A null callback or a false result leaves the dialog open.
     */
    public static final void onPositiveClick(PositiveClickListener clickListener, View view, JoinPoint joinPoint) {
        if (CommonDialog.getCallback(clickListener.dialog)!=null && CommonDialog.getCallback(clickListener.dialog).shouldDismissOnPositive()) {
            clickListener.dialog.dismiss();
        }
    }

    /**
     * The cast to T is unchecked and T is inferred as an unchecked type at the call site, so a
     * checked throwable passes through undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
