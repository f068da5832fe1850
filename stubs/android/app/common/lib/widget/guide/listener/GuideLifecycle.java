/* Stand-in for the guide-overlay library (app.common.lib.widget.guide), written from the app's callers. */
package app.common.lib.widget.guide.listener;

import app.common.lib.widget.guide.core.Guide;

public interface GuideLifecycle {
    void onShow(Guide guide);

    void onDismiss(Guide guide);
}
