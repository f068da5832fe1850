/* Stand-in for the guide-overlay library (app.common.lib.widget.guide), written from the app's callers: the guide's own layout was inflated. */
package app.common.lib.widget.guide.listener;

import android.view.View;

import app.common.lib.widget.guide.core.Guide;

public interface GuideViewCallback {
    void onViewCreated(View view, Guide guide);
}
