/*
 * Handles taps on the catalog's order button through SingleClickAspect. onClick does no work
 * itself: it wraps this listener, the view and a join point in an OrderClickClosure and passes it
 * to the aspect's aroundJoinPoint. The toggling lives in performOrderClick, which flips the
 * dialog's order, redraws the order views, tells the callback and reloads the chapters.
 */
package app.ui.dialog;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderClickListener implements View.OnClickListener{

    public final CatalogDialog dialog;

    public OrderClickListener(CatalogDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Built once by the static block, before any click, and reused for every join point made in
     * onClick.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }
    public static void initJoinPoints() {
        Factory factory = new Factory("NovelDetailCatalogDialog.java", OrderClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.dialog.NovelDetailCatalogDialog$1", "android.view.View", "v", "", "void"), 83);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, view, jp};
            aspectOf.aroundJoinPoint(new OrderClickClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, is rethrown unchanged; sneakyThrow
            // never returns normally.
            throw sneakyThrow(throwable);
        }
    }


    /**
     * onClick()方法的实际内容（切换顺序）
     */
    public static final void performOrderClick(OrderClickListener order, View view, JoinPoint jp) {
        CatalogDialog dialog = order.dialog;
        // The flag is flipped first, so refreshOrder, onOrderChanged and the reload all see the
        // new order, and the callback hears of the change before getChapters is called.
        CatalogDialog.setDescending(dialog, !CatalogDialog.isDescending(dialog));
        CatalogDialog.refreshOrder(order.dialog);
        CatalogDialog.getCallback(order.dialog).onOrderChanged(CatalogDialog.isDescending(order.dialog));
        CatalogDialog.reloadChapters(order.dialog);
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
