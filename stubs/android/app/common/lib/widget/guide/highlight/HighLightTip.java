/* Stand-in for the guide-overlay library (app.common.lib.widget.guide), written from the app's callers: what a tap on a highlighted area does. */
package app.common.lib.widget.guide.highlight;

import android.view.View;

public class HighLightTip {
    private final View.OnClickListener clickListener;

    private HighLightTip(Builder builder) { clickListener = builder.clickListener; }

    public View.OnClickListener getClickListener() { return clickListener; }

    public static class Builder {
        private View.OnClickListener clickListener;

        public Builder setClickListener(View.OnClickListener listener) { clickListener = listener; return this; }

        public HighLightTip build() { return new HighLightTip(this); }
    }
}
