/*
 * Renders this layout, its background and all children in grayscale. It draws into an offscreen
 * layer whose paint has a zero-saturation color filter, and the filter applies when the layer is
 * restored.
 */
package com.renviren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GrayFrameLayout extends FrameLayout {

    public Paint mPaint = new Paint();

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // zero saturation renders everything drawn through mPaint in grayscale
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    public void draw(Canvas canvas) {
        /**
         * Paint是一支画笔（不仅仅是画笔），它不仅有画笔的属性（例如颜色、宽度等等），
         * 它还保存了一些样式（Style）和颜色过滤（ColorFilter）等信息，这一点很重要，
         * 它直接影响了所绘制的UI是否符合设计师的效果要求。
         */
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        // The layer saved just above takes the view's own background and content. On restore it is
        // composited through mPaint's filter.
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn into a filtered layer of their own here, so they are gray as well.
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
