package com.renviren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A progress ring: a grey track, an arc from the top of the given angle (one colour, or a sweep of
 * several) and a text in the middle.
 */
public class ArcProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int[] colors = {Color.GREEN};
    private int angle;
    private String text = "";

    public ArcProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0xFFEEEEEE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF404556);
    }

    /** angle: 0 to 360 degrees of the ring drawn; text: shown in the middle. */
    public void setArc(int angle, String text) {
        this.angle = angle;
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setColors(int... colors) {
        if (colors.length > 0) this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        textPaint.setTextSize(stroke * 2);
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        if (colors.length == 1) {
            arcPaint.setShader(null);
            arcPaint.setColor(colors[0]);
        } else {
            arcPaint.setShader(new SweepGradient(rect.centerX(), rect.centerY(), colors, null));
        }
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        canvas.drawArc(rect, -90, angle, false, arcPaint);
        canvas.drawText(text, rect.centerX(), rect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
