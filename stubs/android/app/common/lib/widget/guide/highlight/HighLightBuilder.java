/* Stand-in for the guide-overlay library (app.common.lib.widget.guide), written from the app's callers: the highlighted views and the layout of one guide page. */
package app.common.lib.widget.guide.highlight;

import android.graphics.RectF;
import android.view.View;

import com.xy51.libcommon.widget.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

import app.common.lib.widget.guide.listener.GuideViewCallback;

public class HighLightBuilder {
    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutRes;
    private GuideViewCallback viewCallback;

    public static HighLightBuilder create() { return new HighLightBuilder(); }

    /** Highlights view (none if null) in the given shape, with corner radius round and padding in px around it. */
    public HighLightBuilder addHighLight(View view, HighLight.Shape shape, int round, int padding, HighLightTip tip) {
        if (view == null) return this;
        highLights.add(new HighLight() {
            @Override public HighLightTip getTip() { return tip; }

            @Override public Shape getShape() { return shape; }

            @Override public RectF getHighlightRect(View targetView) {
                int[] target = new int[2], own = new int[2];
                view.getLocationInWindow(own);
                if (targetView != null) targetView.getLocationInWindow(target);
                float left = own[0] - target[0], top = own[1] - target[1];
                return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
            }

            @Override public int getPadding() { return padding; }

            @Override public float getRadius() { return round; }
        });
        return this;
    }

    public HighLightBuilder setLayout(int layoutRes) { this.layoutRes = layoutRes; return this; }

    public HighLightBuilder setViewCallback(GuideViewCallback viewCallback) { this.viewCallback = viewCallback; return this; }

    public List<HighLight> getHighLights() { return highLights; }

    public int getLayout() { return layoutRes; }

    public GuideViewCallback getViewCallback() { return viewCallback; }
}
