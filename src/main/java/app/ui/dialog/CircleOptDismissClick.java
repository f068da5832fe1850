/*
 * Closes CircleOptDialog when its cancel row is tapped, after the tap has gone through
 * SingleClickAspect. It follows the same JoinPoint-and-closure pattern as the other row classes
 * but calls no listener, so it still works after the dialog's listener has been cleared.
 */
package app.ui.dialog;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CircleOptDismissClick implements View.OnClickListener {

    /**
     * The static block sets this once, and every onClick builds its per-tap JoinPoint from this
     * shared static part.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("CircleOptDialog.java", CircleOptDismissClick.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.dialog.CircleOptDialog$5",
                        "android.view.View", "v", "", "void"), 91);
    }

    public final CircleOptDialog dialog;
    public CircleOptDismissClick(CircleOptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        // the click is run through SingleClickAspect, which calls performClick
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The slot order {this, v, point} is the order the closure's run reads back by index.
            Object[] state = new Object[]{this, v, point};
            ItemClickClosure closure = new ItemClickClosure(state);
            aspect.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The Throwable escapes unchanged, because sneakyThrow throws it itself and this outer
            // throw never completes.
            throw sneakyThrow(throwable);
        }
    }

    public static final void performClick(CircleOptDismissClick _self, View v, JoinPoint point) {
        _self.dialog.dismiss();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
