/*
 * Handles clicks on a guide's tip by sending them through SingleClickAspect's around advice rather
 * than acting directly. onClick makes a join point from the static part prepared at class load. It
 * packs itself, the view and that join point into a DismissClickClosure and hands it to the
 * aspect. When the closure runs, dismissGuide removes the owning GuideViewUtil's current guide if
 * there is one.
 */
package app.guide;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DismissClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart joinPoint;
    public final GuideViewUtil guideUtil;
    
    public DismissClickListener(GuideViewUtil util) {
        this.guideUtil = util;
    }
    
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            aspect.aroundJoinPoint(new DismissClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    
    public static final void dismissGuide(DismissClickListener listener, View v, JoinPoint jp) {
        if (listener.guideUtil.guide != null) {
            listener.guideUtil.guide.remove(true);
        }
    }
    
    public static void initJoinPoint() {
        Factory factory = new Factory("GuideViewUtil.java", DismissClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.util.guide.GuideViewUtil$1", "android.view.View", "v", "", "void"), 89);
    }

    // 将切面抛出的异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        // Runs at class initialization, so joinPoint is already set whenever onClick passes it to
        // makeJP.
        initJoinPoint();
    }
}
