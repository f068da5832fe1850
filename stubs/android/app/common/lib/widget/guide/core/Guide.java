/* Stand-in for the guide-overlay library (app.common.lib.widget.guide), written from the app's callers: a dimmed overlay over the activity
 * with holes over the highlighted views and the guide's layout on top; a tag is shown once (remembered in SharedPreferences). */
package app.common.lib.widget.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xy51.libcommon.widget.guide.model.HighLight;

import java.util.Collections;
import java.util.List;

public class Guide {
    private final GuideBuilder builder;
    private FrameLayout overlay;

    Guide(GuideBuilder builder) { this.builder = builder; }

    void show() {
        Activity activity = builder.activity;
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences prefs = activity.getSharedPreferences("guide_shown", Context.MODE_PRIVATE);
        if (builder.tag != null && !builder.tag.isEmpty()) {
            if (prefs.getBoolean(builder.tag, false)) return;
            prefs.edit().putBoolean(builder.tag, true).apply();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        List<HighLight> highLights = builder.highLight == null ? Collections.emptyList() : builder.highLight.getHighLights();
        overlay = new Overlay(activity, highLights);
        if (builder.highLight != null && builder.highLight.getLayout() != 0) {
            View content = LayoutInflater.from(activity).inflate(builder.highLight.getLayout(), overlay, false);
            overlay.addView(content);
            if (builder.highLight.getViewCallback() != null) builder.highLight.getViewCallback().onViewCreated(content, this);
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) builder.listener.onShow(this);
    }

    public boolean isShowing() { return overlay != null && overlay.getParent() != null; }

    /** Takes the guide off the screen; notify tells the listener (onDismiss). */
    public void remove(boolean notify) {
        if (!isShowing()) return;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (notify && builder.listener != null) builder.listener.onDismiss(this);
    }

    private class Overlay extends FrameLayout {
        private final List<HighLight> highLights;
        private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context, List<HighLight> highLights) {
            super(context);
            this.highLights = highLights;
            dim.setColor(0xB3000000);
            setWillNotDraw(false);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            for (HighLight h : highLights) {
                RectF r = h.getHighlightRect(this);
                switch (h.getShape()) {
                    case CIRCLE: path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, Path.Direction.CW); break;
                    case OVAL: path.addOval(r, Path.Direction.CW); break;
                    case ROUND_RECTANGLE: path.addRoundRect(r, h.getRadius(), h.getRadius(), Path.Direction.CW); break;
                    default: path.addRect(r, Path.Direction.CW);
                }
            }
            path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            canvas.drawPath(path, dim);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
            for (HighLight h : highLights) {
                if (h.getHighlightRect(this).contains(event.getX(), event.getY()) && h.getTip() != null && h.getTip().getClickListener() != null) {
                    h.getTip().getClickListener().onClick(this);
                    return true;
                }
            }
            if (builder.autoDismiss) remove(true);
            return true;
        }
    }
}
