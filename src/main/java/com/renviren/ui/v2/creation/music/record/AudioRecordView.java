/*
 * Circular record button that draws an outer ring, then either a gradient disc when idle or a
 * white disc with a centre dot and a progress arc when active. It drives AudioRecordManager and
 * reports each step to a RecordAudioListener: startRecord asks onRecordPrepare, takes the file
 * path from onRecordStart and starts the recorder, while stopRecord and cancelRecord stop it and
 * call onRecordStop or onRecordCancel. In click mode a tap toggles recording; with touchRecord
 * set, holding the button records and releasing stops. Arc progress is fed in from outside through
 * setSweepProgress.
 */
package com.renviren.ui.v2.creation.music.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import me.jessyan.autosize.utils.LogUtils;

public class AudioRecordView extends View {

    /**
     * Ring thickness; replaced by width / 8 at layout.
     */
    public int ringWidth = 50;
    public int primaryColor; // 渐变的终止色
    public int secondaryColor; // 渐变的起始色
    public int lightColor; // 外环的颜色
    public int currentColor;
    public int width;
    public int height;
    public Paint gradientPaint; // 渐变画笔
    public Paint fillPaint; // 画中心的圆，当前实心颜色
    public Paint strokePaint; // 环形画笔
    public int arcStrokeWidth; // 进度动画的宽度
    /**
     * Selects which face onDraw paints; toggled by clicks or set by touch, separately from
     * recording.
     */
    public boolean active = false; // 是不是激活点击事件
    public int radius;
    public RectF arcRect; // 画进度条的矩阵
    /**
     * Arc length in degrees, drawn clamped to 360; grows through setSweepProgress and returns to 0
     * on stop, cancel or finish.
     */
    public int sweepAngle = 0; // 扫过的角度
    public AudioRecordManager recordManager;
    public RecordAudioListener recordListener;
    /**
     * Set once onRecordStart has returned a path; stop and cancel only reach the manager and
     * listener while it is true.
     */
    public boolean recording; // 是否正在录音
    public boolean touchRecord = false; //是不是触摸录音

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lightColor = Color.parseColor("#D7FBF1");
        primaryColor = Color.parseColor("#37ECBA");
        secondaryColor = Color.parseColor("#71C6F8");
        currentColor = primaryColor;
        initPaints();
    }

    public final void initPaints() {
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        recordManager = AudioRecordManager.getInstance();

        // Click mode only: in touch mode onTouchEvent handles recording and this returns at once.
        // Each tap flips active, so taps alternate between start and stop.
        setOnClickListener( v -> {
            if (touchRecord) return;
            active = !active;
            if (active) {
                startRecord();
            } else {
                stopRecord();
            }
            invalidate();
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        strokePaint.setStrokeWidth(ringWidth);
        strokePaint.setColor(lightColor);
        // Stroked at radius minus half its width so the ring's outer edge touches the view's edge.
        canvas.drawCircle(radius, radius, radius - (ringWidth >> 1), strokePaint);

        // For a 240 px wide view: radius 120, ringWidth 30, arcStrokeWidth 10, so the disc has
        // radius 95, the centre dot radius 30, and the arc runs on a circle of radius 100 starting
        // at the top.
        if (!active) {
            canvas.drawCircle(radius, radius,
                    radius - ringWidth + (arcStrokeWidth >> 1), gradientPaint);
        } else {
            fillPaint.setColor(Color.WHITE);
            canvas.drawCircle(radius, radius, radius - ringWidth + (arcStrokeWidth >> 1), fillPaint);

            fillPaint.setColor(currentColor);
            canvas.drawCircle(radius, radius, ringWidth, fillPaint);

            strokePaint.setStrokeWidth(arcStrokeWidth);
            strokePaint.setColor(currentColor);
            if (arcRect != null) {
                // 画圆弧（进度）
                canvas.drawArc(arcRect, -90, Math.min(sweepAngle, 360), false,
                        strokePaint);
            }
        }

    }

    /**
     * Derives every size from the width; circles are centred at (radius, radius), while the arc
     * rectangle takes its bottom edge from the height. Nothing is set while the width is still 0.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();
        height = getHeight();

        int side = width;
        if (side <= 0) return;

        // 半径
        radius = width >> 1;
        // 外环的宽度
        ringWidth = width / 8;

        // Runs from the secondary colour at the bottom-right corner to the primary colour near the
        // top-left.
        LinearGradient gradient = new LinearGradient(width, height, 20, 20,
                secondaryColor, primaryColor, Shader.TileMode.CLAMP);

        gradientPaint.setShader(gradient);

        strokePaint.setStrokeWidth(ringWidth);

        arcStrokeWidth = ringWidth / 3;

        arcRect = new RectF(ringWidth - arcStrokeWidth, ringWidth - arcStrokeWidth,
                width - ringWidth + arcStrokeWidth, height - ringWidth + arcStrokeWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touchRecord on, press or drag starts a session once and lift or cancel stops it;
        // the event is still passed to super.
        if (!touchRecord) return super.onTouchEvent(event);
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // ACTION_MOVE arrives repeatedly while held, so this flag keeps it from starting
                // the session again.
                if (!recording) {
                    startRecord();
                }
                if (!active) {
                    active = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecord();
                active = false;
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Aborts a session: manager errors are logged and swallowed so the listener still gets
     * onRecordCancel. With no session active it only resets the drawing.
     */
    public void cancelRecord() {
        sweepAngle = 0;
        active = false;
        invalidate();
        if (recording) {
            try {
                if (recordManager != null) {
                    recordManager.stopRecording();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (recordListener != null) {
                recordListener.onRecordCancel();
            }
            recording = false;
        }
    }

    /**
     * 录制事件超时时调用
     */
    public void finishRecord() {
        sweepAngle = 0;
        active = false;
        invalidate();
        // Goes through the normal stop path, so the listener receives onRecordStop and the file is
        // kept.
        stopRecord();
    }

    /**
     * Nothing starts when onRecordPrepare returns false, for example while permission is being
     * requested. If the manager fails to start, cancelRecord undoes the session and the listener's
     * onRecordCancel runs.
     */
    public void startRecord() throws RuntimeException {
        boolean proceed = recordListener.onRecordPrepare();
        if (!proceed) return;
        String path = recordListener.onRecordStart();
        recording = true;
        try {
            recordManager.setOutputPath(path);
            recordManager.startRecording();
        } catch (Exception e) {
            cancelRecord();
        }

    }

    /**
     * 停止录制
     */
    public final void stopRecord() throws RuntimeException {
        // recording is cleared before stopping, so when the manager or listener throws,
        // cancelRecord only resets the drawing and onRecordCancel is not called.
        sweepAngle = 0;
        if (recording) {
            try {
                recording = false;
                if (recordManager != null) {
                    recordManager.stopRecording();
                }
                if (recordListener != null) {
                    recordListener.onRecordStop();
                }
            } catch (Exception e) {
                cancelRecord();
            }
        }
    }

    public void setRecordAudioListener(RecordAudioListener recordAudioListener) {
        recordListener = recordAudioListener;
    }

    /**
     * Keeps the largest value so the arc never moves back during a session; values past 360 are
     * clamped when drawn.
     */
    public void setSweepProgress(int tickCount) {
        LogUtils.d("arc::: " + tickCount);
        sweepAngle = Math.max(sweepAngle, tickCount);
        invalidate();
    }


    /**
     * Chooses between tap-to-toggle (false) and hold-to-record (true).
     */
    public void setTouchRecord(boolean touchRecord) {
        this.touchRecord = touchRecord;
    }

    public interface RecordAudioListener {

        /**
         * 录音前
         *
         * @return 是否可以开始录音
         */
        boolean onRecordPrepare();

        /**
         * 开始录音
         *
         * @return 录音路径
         */
        String onRecordStart();

        /**
         * 结束录音
         */
        boolean onRecordStop();

        /**
         * Called when a session is aborted; this view ignores the returned value.
         */
        boolean onRecordCancel();
    }

}
