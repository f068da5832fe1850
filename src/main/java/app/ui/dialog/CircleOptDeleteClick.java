/*
 * Handles taps on CircleOptDialog's delete row. The tap passes through SingleClickAspect's around
 * advice, and performClick then tells the dialog's listener onDelete and closes the dialog.
 * onClick packs this object, the view and a fresh JoinPoint into a CircleOptDeleteClosure.
 */
package app.ui.dialog;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CircleOptDeleteClick implements View.OnClickListener {

    /**
     * The static block builds this once, before any instance can exist, and every tap derives its
     * own JoinPoint from it.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("CircleOptDialog.java", CircleOptDeleteClick.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.dialog.CircleOptDialog$4",
                        "android.view.View", "v", "", "void"), 82);
    }

    public final CircleOptDialog dialog;

    public CircleOptDeleteClick(CircleOptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        // the click is run through SingleClickAspect, which calls performClick
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The slot order {this, v, point} is what CircleOptDeleteClosure.run casts back by
            // index.
            Object[] state = new Object[]{this, v, point};
            CircleOptDeleteClosure closure = new CircleOptDeleteClosure(state);
            aspect.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow throws the Throwable itself, so it leaves onClick unwrapped and without
            // a throws clause, and this outer throw never completes.
            throw sneakyThrow(throwable);
        }
    }

    public static final void performClick(CircleOptDeleteClick _self, View v, JoinPoint point) {
        // When the listener has been cleared, for example by the dialog's onStop, the tap is
        // dropped and the dialog stays open.
        if (CircleOptDialog.getListener(_self.dialog) == null){
            return;
        }
        CircleOptDialog.getListener(_self.dialog).onDelete();
        _self.dialog.dismiss();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }


}
