package com.renviren.ui.main.mine;

import android.view.View;

import com.xy51.libcommon.moduler.aspect.SingleClick;
import com.xy51.libcommon.moduler.aspect.SingleClickAspect;
import com.xy51.libcommon.utils.LinkUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the about page link; onClick only builds a join point, and the link is opened
 * in onClickBody.
 */
class AboutActivity$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by the join point of every click.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AboutActivity.java", AboutActivity$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.main.mine.AboutActivity$1", "android.view.View", "v", "", "void"), 43);
    }

    AboutActivity$1(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick(interval = 300)
    public void onClick(View v) {
        try {
            // A new join point is made per click, carrying this listener and the clicked view.
            JoinPoint factory = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect.aspectOf().aroundClick(new AboutClickClosure(new Object[]{this, v, factory}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Rethrows whatever the aspect throws, checked or not, because onClick cannot declare
            // checked exceptions.
            throw sneakyThrow(t);
        }
    }

    final AboutActivity activity;

    // Original click body, run by the aspect through the closure
    static final void onClickBody(AboutActivity$1 listener, View v, JoinPoint joinPoint) {
        LinkUtils.open(listener.activity, "YOUR_KEY");
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
