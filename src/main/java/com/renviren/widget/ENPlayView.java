package com.renviren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Play/pause toggle icon: a triangle while paused, two bars while playing. */
public class ENPlayView extends View {
    public static final int STATE_PLAY = 1;
    public static final int STATE_PAUSE = 2;

    private int currentState = STATE_PAUSE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public int getCurrentState() {
        return currentState;
    }

    public void play() {
        currentState = STATE_PLAY;
        invalidate();
    }

    public void pause() {
        currentState = STATE_PAUSE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), s = Math.min(w, h) / 2f, cx = w / 2f, cy = h / 2f;
        if (currentState == STATE_PLAY) {
            canvas.drawRect(cx - s * 0.5f, cy - s * 0.6f, cx - s * 0.15f, cy + s * 0.6f, paint);
            canvas.drawRect(cx + s * 0.15f, cy - s * 0.6f, cx + s * 0.5f, cy + s * 0.6f, paint);
        } else {
            path.reset();
            path.moveTo(cx - s * 0.4f, cy - s * 0.6f);
            path.lineTo(cx + s * 0.6f, cy);
            path.lineTo(cx - s * 0.4f, cy + s * 0.6f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
