/*
 * Handles taps on PersonMoreOptDialog's blacklistText. After SingleClickAspect's around advice,
 * performClick calls onSecondOption on the dialog's listener and then dismisses. onClick builds a
 * JoinPoint from the static part shared by the class, packs it with this object and the view, and
 * hands them to the aspect inside an ActionClickClosure.
 */
package app.ui.dialog;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonMoreOptFirstClick implements View.OnClickListener {

    /**
     * The static block below assigns this once, before any instance can exist, and each tap
     * derives its own JoinPoint from it.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("MorePersonOptDialog.java", PersonMoreOptFirstClick.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.dialog.MorePersonOptDialog$1",
                        "android.view.View", "v", "", "void"), 49);
    }

    public final PersonMoreOptDialog dialog;

    public PersonMoreOptFirstClick(PersonMoreOptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        // the click is run through SingleClickAspect, which calls performClick
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, v, point};
            ActionClickClosure closure = new ActionClickClosure(state);
            aspect.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The Throwable leaves unwrapped, because sneakyThrow throws it and this outer throw
            // never completes.
            throw sneakyThrow(throwable);
        }
    }

    public static final void performClick(PersonMoreOptFirstClick __self, View v, JoinPoint joinPoint) {
        // A cleared listener, as after the dialog's onStop, turns the tap into a no-op that leaves
        // the dialog open.
        if (PersonMoreOptDialog.getListener(__self.dialog) == null){
            return;
        }
        PersonMoreOptDialog.getListener(__self.dialog).onSecondOption();
        __self.dialog.dismiss();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
