/*
 * Shows an about screen with a title bar whose back button closes the activity, the app version,
 * and a button that opens a link. That button's clicks do not open the link directly.
 * LinkClickListener.onClick builds a join point from a static part prepared once in its class
 * initializer. It hands the listener, the view and that join point to
 * SingleClickAspect.aroundClick, with onClickBody holding the link-opening step. The listener
 * keeps the activity so the link can be opened from it.
 */
package com.renviren.ui.main.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.renviren.R;
import com.renviren.databinding.AboutBinding;
import com.renviren.ui.base.BaseActivity;
import com.xy51.libcommon.moduler.aspect.SingleClick;
import com.xy51.libcommon.moduler.aspect.SingleClickAspect;
import com.xy51.libcommon.utils.AppUtils;
import com.xy51.libcommon.utils.LinkUtils;
import com.xy51.libcommon.utils.StatusBarUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AboutActivity extends BaseActivity {
    private AboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        StatusBarUtils.init(this);
        StatusBarUtils.fitTitleBar(this, binding.titleBar.layoutBar);
        binding.titleBar.tvTitle.setText("关于我们");
        String versionName = AppUtils.getVersionName(this);
        // The version name is inserted after a literal "V", so a version name of 2.3.1 shows as
        // "版本号 V2.3.1".
        binding.tvVersion.setText(String.format("版本号 V%s", versionName));
        binding.btnLink.setOnClickListener(new LinkClickListener(this));
        binding.titleBar.ivBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    static class LinkClickListener implements View.OnClickListener {
        /**
         * Filled by the static initializer before any click can happen, so every onClick call
         * reuses the same static part.
         */
        private static JoinPoint.StaticPart clickStaticPart = null;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("AboutActivity.java", LinkClickListener.class);
            // Describes this class's public void onClick(View v). At click time makeJP combines it
            // with the listener instance and the clicked view.
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.main.mine.AboutActivity$LinkClickListener", "android.view.View", "v", "", "void"), 43);
        }

        LinkClickListener(AboutActivity activity) {
            this.activity = activity;
        }

        @Override
        @SingleClick(interval = 300)
        public void onClick(View v) {
            try {
                JoinPoint factory = Factory.makeJP(clickStaticPart, this, this, v);
                // The listener, the view and the join point are packed into an array for the
                // closure, and the aspect receives the closure instead of the click running
                // LinkUtils.open itself.
                SingleClickAspect.aspectOf().aroundClick(new AboutClickClosure(new Object[]{this, v, factory}).linkClosureAndJoinPoint(69648));
            } catch (Throwable t) {
                // sneakyThrow never returns normally, so whatever aroundClick throws, checked or
                // not, leaves onClick unchanged and unwrapped.
                throw sneakyThrow(t);
            }
        }

        /**
         * Set once by the constructor and read by onClickBody as the context for LinkUtils.open.
         */
        final AboutActivity activity;

        // Original click body, run by the aspect through the closure
        static final void onClickBody(LinkClickListener listener, View v, JoinPoint joinPoint) {
            LinkUtils.open(listener.activity, "YOUR_KEY");
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so no ClassCastException occurs and the original
            // throwable propagates as is.
            throw (T) thrown;
        }
    }
}
