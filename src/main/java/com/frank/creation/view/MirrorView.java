/*
 * Dims the whole view except the inside of a shape path. onLayout rebuilds a rectangle covering
 * the view, and setInnerPath parses and sizes the shape. Each draw XORs the two into a clip, fills
 * the clip with a partly transparent black and strokes the shape outline. Nothing is drawn until
 * setInnerPath has been called.
 */
package com.frank.creation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.frank.creation.util.PathParser;
import com.frank.creation.util.SizeUtil;

/**
 * @Description: 蒙版镜像 View
 */

public class MirrorView extends View {

    /**
     * Black stroke paint, two dp wide, used for the shape outline.
     */
    public Paint mPaint;
    public Path innerPath; //内镜像path
    public Path outPath;
    public Path copyPath;  //复制path,防止运算时破坏原始轨迹

    public MirrorView(Context context) {
        super(context);
        init();
    }

    public MirrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MirrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MirrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public Path getInnerPath() {
        return innerPath;
    }

    public void drawMirror(Canvas canvas) {
        if (innerPath == null) {
            return;
        }

        // XOR of the shape with the full-view rectangle keeps the part of the view outside the
        // shape, plus any part of the shape lying beyond the view, and that becomes the dimmed
        // region.
        copyPath.reset();
        copyPath.set(innerPath);

        //区域 xor,取反
        copyPath.op(outPath, Path.Op.XOR);

        //clip
        canvas.clipPath(copyPath);

        int color = Color.parseColor("#99000000");
        canvas.drawColor(color);

        // The clip set above is still active here, so only the portion of the stroke that falls in
        // the dimmed region is painted.
        canvas.drawPath(innerPath, mPaint);
    }

    private int getStrokeWidth() {
        return SizeUtil.dpToPx(getContext(), 2F);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);
        int strokeWidth = getStrokeWidth();
        mPaint.setStrokeWidth(strokeWidth);

        outPath = new Path();
        copyPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMirror(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Rebuilt on every layout so the rectangle follows the current measured size; before the
        // first layout it is empty and the XOR leaves just the shape itself as the clip.
        outPath.reset();
        outPath.moveTo(0, 0);
        outPath.lineTo(0, height);
        outPath.lineTo(width, height);
        outPath.lineTo(width, 0);
        outPath.close();
    }

    /**
     * 修改镜像预览path
     *
     * @param pathStr  原始path
     * @param viewW    视图区域 w
     * @param viewH    视图区域 h
     */
    public void setInnerPath(String pathStr, int viewW, int viewH) {
        // The target size is shrunk by 4 pixels on each axis before resizing; postInvalidate
        // schedules onDraw and may be called from a non-UI thread.
        innerPath = PathParser.resizePath(PathParser.createPathFromPathData(pathStr), viewW - 4, viewH - 4);
        postInvalidate();
    }
}
