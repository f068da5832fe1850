/*
 * Handles clicks on a guide's icon image through SingleClickAspect, in the same way as the dismiss
 * and skip listeners. onClick wraps itself, the view and a fresh join point in a
 * PhotoClickClosure. When that closure runs, onPhotoClick clicks the anchor view and then removes
 * the guide the icon was laid out in. Each step is skipped when its field is null.
 */
package app.guide;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.common.lib.widget.guide.core.Guide;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PhotoClickListener implements View.OnClickListener {

    public final View anchor;
    public final Guide guide;
    public static JoinPoint.StaticPart joinPoint;

    public PhotoClickListener(GuideViewUtil guideViewUtil, View anchor, Guide guide) {
        this.anchor = anchor;
        this.guide = guide;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("GuideViewUtil.java", PhotoClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.util.guide.GuideViewUtil$5", "android.view.View", "v", "", "void"), 213);
    }

    /**
     * 导图的点击事件
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            PhotoClickClosure closure = new PhotoClickClosure(new Object[]{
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
    public static final void onPhotoClick(PhotoClickListener self, View v, JoinPoint jp) {
        // performClick calls the anchor's listener synchronously, so the anchor reacts before the
        // guide is removed.
        if (self.anchor != null) self.anchor.performClick();
        if (self.guide != null) self.guide.remove(true);
    }

    // 将切面抛出的异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original Throwable, checked or not, propagates unwrapped; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
