/*
 * Handles the skip button of a guide built by GuideViewUtil, routing each click through
 * SingleClickAspect via a SkipClickClosure. It keeps the Guide it was created for and the caller's
 * GuideListener, either of which may be null. When the closure runs, onSkipClick marks the save
 * guide done, removes that guide and then calls onSkip. This lets showRolesGuide's listener move
 * on to the sort guide.
 */
package app.guide;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.misc.DraftStore;

import app.common.lib.widget.guide.core.Guide;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SkipClickListener implements View.OnClickListener {

    public final GuideViewUtil.GuideListener callback;
    public final Guide guide;
    public static JoinPoint.StaticPart joinPoint;

    public SkipClickListener(GuideViewUtil guideViewUtil, Guide guide, GuideViewUtil.GuideListener callback) {
        this.guide = guide;
        this.callback = callback;
    }

    static {
        // Builds the static part once at class load, so it is set before onClick passes it to
        // makeJP.
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("GuideViewUtil.java", SkipClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.util.guide.GuideViewUtil$4", "android.view.View", "v", "", "void"), 197);
    }

    /**
     * 跳过按钮的点击事件
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            SkipClickClosure closure = new SkipClickClosure(new Object[]{
                    this, v, point
            });
            aspect.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 执行原始点击逻辑.
     */
    public static final void onSkipClick(SkipClickListener self, View v, JoinPoint jp) {
        // This is the flag canShowGuide reads, so skipping any guide also affects the roles and
        // upload guides that canShowGuide gates.
        DraftStore.setSaveGuideDone(true);
        if (self.guide != null) self.guide.remove(false);
        if (self.callback != null) self.callback.onSkip();
    }

    // 将切面抛出的异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
