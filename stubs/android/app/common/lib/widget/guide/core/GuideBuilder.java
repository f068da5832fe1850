/* Stand-in for the guide-overlay library (app.common.lib.widget.guide), written from the app's callers: build() shows the guide, once per tag. */
package app.common.lib.widget.guide.core;

import android.app.Activity;

import app.common.lib.widget.guide.highlight.HighLightBuilder;
import app.common.lib.widget.guide.listener.GuideLifecycle;

public class GuideBuilder {
    final Activity activity;
    String tag = "";
    boolean autoDismiss = true;
    GuideLifecycle listener;
    HighLightBuilder highLight;

    public GuideBuilder(Activity activity) { this.activity = activity; }

    public GuideBuilder setTag(String tag) { this.tag = tag; return this; }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) { this.autoDismiss = autoDismiss; return this; }

    public GuideBuilder setListener(GuideLifecycle listener) { this.listener = listener; return this; }

    public GuideBuilder setHighLight(HighLightBuilder highLight) { this.highLight = highLight; return this; }

    public Guide build() {
        Guide guide = new Guide(this);
        guide.show();
        return guide;
    }
}
