/*
 * Draws a row of vertical bars that show a fixed staircase when idle and a moving sine wave while
 * playing. onLayout seeds one Pointer per bar and computes the gaps, and onDraw paints each bar
 * down to the baseline. While playing, a WaveRunnable thread rewrites the heights under a lock on
 * pointers, sleeps pointerSpeed ms and posts to handler, which invalidates. beginWave, stopWave
 * and the attach and detach callbacks start and interrupt that thread, and wavePhase lets a new
 * thread resume where the last one stopped.
 */
package com.xy51.libcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.renviren.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoicePlayingIcon extends View {
    public float spacing;
    public Paint paint;
    public float baseline;
    public float currentX;
    public List<Pointer> pointers;
    public int pointerColor = 0xffff0000;
    public float pointerWidth;
    public int pointerSpeed;
    public boolean playing = false;
    public int pointerNum;
    public float viewHeight;
    public Thread animThread;
    public int pointerCount;
    private float wavePhase;

    /**
     * Built without a Looper, the Handler binds to the thread that creates the view, so invalidate
     * runs there even though the messages come from the animation thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };

    /**
     * Reads no attributes, so pointerNum and pointerWidth stay 0 and no bars are drawn unless
     * those fields are set before layout.
     */
    public VoicePlayingIcon(Context context) {
        super(context);
        initPaint();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing && animThread == null) {
            animThread = new Thread(new WaveRunnable());
            animThread.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animThread != null) {
            animThread.interrupt();
            animThread = null;
        }
        // Drops invalidate messages that were posted but have not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        currentX = 0 + getPaddingLeft();
        for (int i = 0; i < pointerCount; i++) {
            float top = baseline - pointers.get(i).getHeight();
            // When idle and laid out taller than 1 px, bar i gets top viewHeight - viewHeight /
            // (pointerCount - i): with 4 bars and height 100, the tops are 75, about 66.7, 50 and
            // 0.
            if (!playing && !(viewHeight <= 1)) {
                top = viewHeight - (viewHeight) / (pointerCount - i);
            }
            canvas.drawRect(currentX, top, currentX + pointerWidth, baseline, paint);
            currentX = currentX + spacing + pointerWidth;
        }

    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewHeight = Math.max(1, getHeight());
        baseline = getHeight() - getPaddingBottom();
        Random random = new Random();
        synchronized (pointers) {
            if (pointers != null) {
                pointers.clear();
            }
            for (int i = 0; i < pointerNum; i++) {
                // nextInt(10) + 1 gives 1 to 10, so each starting height is 10% to 100% of the
                // padded content height, in 10% steps.
                pointers.add(new Pointer((float) (((random.nextInt(10) + 1) * 0.1) * (getHeight() - getPaddingBottom() - getPaddingTop()))));
            }
            pointerCount = pointers.size();
        }
        float total = getWidth() - getPaddingLeft() - getPaddingRight();
        // The free width is split over pointerNum - 1 gaps and capped at 1.5 bar widths: at 100 px
        // wide, 4 bars of 10 px give 20, capped to 15.
        spacing = (total - pointerNum * pointerWidth) / (pointerNum - 1);
        spacing = Math.min(pointerWidth * 1.5f, spacing);
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Runs after the attributes are read, so the paint takes the attribute color; a later
        // change to pointerColor does not reach it.
        paint.setColor(pointerColor);
        pointers = new ArrayList<>();
    }

    public VoicePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tya = context.obtainStyledAttributes(attrs, R.styleable.voisePlayingIconAttr);
        pointerColor = tya.getColor(R.styleable.voisePlayingIconAttr_pointer_color, 0xffff0000);
        pointerNum = tya.getInt(R.styleable.voisePlayingIconAttr_pointer_num, 4);
        pointerWidth = dpToPx(getContext(), tya.getFloat(R.styleable.voisePlayingIconAttr_pointer_width, 5));
        pointerSpeed = tya.getInt(R.styleable.voisePlayingIconAttr_pointer_speed, 40);
        initPaint();
    }

    public static int dpToPx(Context context, float valueInDp) {
        // applyDimension scales by screen density and the cast truncates, so 5 dp at density 1.5
        // gives 7 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, context.getResources().getDisplayMetrics());
    }

    public VoicePlayingIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray tya = context.obtainStyledAttributes(attrs, R.styleable.voisePlayingIconAttr);
        pointerColor = tya.getColor(R.styleable.voisePlayingIconAttr_pointer_color, 0xffff0000);
        pointerNum = tya.getInt(R.styleable.voisePlayingIconAttr_pointer_num, 4);
        pointerWidth = dpToPx(getContext(), tya.getFloat(R.styleable.voisePlayingIconAttr_pointer_width, 5));
        pointerSpeed = tya.getInt(R.styleable.voisePlayingIconAttr_pointer_speed, 40);
        initPaint();
    }

    /**
     * A thread is started when none is running; otherwise only playing is set.
     */
    public void beginWave() {
        if (!playing) {
            if (animThread == null) {
                animThread = new Thread(new WaveRunnable());
                animThread.start();
            }
            playing = true;
        }
    }

    /**
     * Clears the flag and ends the animation thread; the redraw shows the static staircase.
     */
    public void stopWave() {
        playing = false;
        if (animThread != null) {
            animThread.interrupt();
            animThread = null;
        }
        invalidate();
    }

    public class WaveRunnable implements Runnable {

        @Override
        public void run() {
            // Each bar's height is the content height times |sin(i + t)|, so neighbouring bars sit
            // one radian apart in the wave.
            float t = wavePhase;
            while (t < Integer.MAX_VALUE && !Thread.currentThread().isInterrupted()) {
                try {
                    synchronized (pointers) {
                        for (int i = 0; i < pointers.size(); i++) {
                            float sin = (float) Math.abs(Math.sin(i + t));
                            pointers.get(i).setHeight((baseline - getPaddingTop()) * sin);
                        }
                    }
                    Thread.sleep(pointerSpeed);
                    // While not playing, heights are still recomputed, but the phase stays put and
                    // no redraw is sent.
                    if (playing) {
                        handler.sendEmptyMessage(0);
                        t += 0.1;
                        wavePhase = t;
                    }
                } catch (InterruptedException e) {
                    // sleep clears the interrupt flag when it throws, so it is set again here for
                    // the loop condition to end the thread.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public class Pointer {
        public float height;

        public Pointer(float height) {
            this.height = height;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }
}
