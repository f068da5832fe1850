/*
 * Handles taps on CircleOptDialog's firstOptionView. The tap goes through SingleClickAspect and
 * ends in onFirstOption on the dialog's listener, followed by dismiss. Each tap builds a JoinPoint
 * from the static part made at class load, boxes it with this object and the view in a
 * CircleOptSecondClosure, and passes that to the aspect's around advice.
 */
package app.ui.dialog;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CircleOptSecondClick implements View.OnClickListener{

    /**
     * It is null only until the static block below runs, which happens before any constructor, so
     * onClick never sees it unset.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    static{
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("CircleOptDialog.java", CircleOptSecondClick.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.dialog.CircleOptDialog$2",
                        "android.view.View", "v", "", "void"), 64);
    }

    public final CircleOptDialog dialog;

    public CircleOptSecondClick(CircleOptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        // the click is run through SingleClickAspect, which calls performClick
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // The order {this, v, point} must match the index casts in
            // CircleOptSecondClosure.run.
            Object[] state = new Object[]{this, v, point};
            CircleOptSecondClosure closure = new CircleOptSecondClosure(state);
            singleClickAspect.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow throws the original Throwable itself, so this outer throw never
            // completes.
            throw sneakyThrow(throwable);
        }
    }

    public static final void performClick(CircleOptSecondClick _self, View v, JoinPoint point) {
        // Without a listener the tap is dropped and the dialog is not dismissed.
        if (CircleOptDialog.getListener(_self.dialog) == null){
            return;
        }
        CircleOptDialog.getListener(_self.dialog).onFirstOption();
        _self.dialog.dismiss();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
