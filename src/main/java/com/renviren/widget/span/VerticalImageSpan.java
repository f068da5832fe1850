/*
 * An image span that draws its drawable as a fixed square centered on the vertical middle of the
 * text. getDrawable resets the bounds to mDrawableSize on every call, so getSize and draw both
 * measure that square. getSize sets the line metrics to the image height around the font center,
 * and draw translates the canvas so the image center meets it.
 */
package com.renviren.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import app.ui.misc.ScreenUtils2;

public class VerticalImageSpan extends ImageSpan
{

    public int mDrawableSize;

    public Drawable mDrawable;

    public VerticalImageSpan(Drawable drawable)
    {
        super(drawable);
        mDrawable     = drawable;
        mDrawableSize = ScreenUtils2.dp2px(15.0F);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom, @NonNull Paint paint)
    {
        Drawable drawable = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: baseline y, ascent -40, descent 10 and a 45 px image give y + 10 - 25 - 22 = y
        // - 37 as the top, centering the image near y - 15, the middle of the text.
        int                  transY =
                y + fm.descent - (fm.descent - fm.ascent) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable()
    {
        mDrawable.setBounds(0, 0, mDrawableSize, mDrawableSize);
        return mDrawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm)
    {
        Drawable d  = getDrawable();
        Rect     rect = d.getBounds();

        if (fm != null)
        {
            Paint.FontMetricsInt fmPaint  = paint.getFontMetricsInt();
            int                  fontHeight = fmPaint.descent - fmPaint.ascent;
            int                  drHeight   = rect.bottom - rect.top;
            int                  centerY    = fmPaint.ascent + fontHeight / 2;

            // With the same numbers, centerY is -15, so ascent and top become -37 and descent and
            // bottom 7.
            fm.ascent  = centerY - drHeight / 2;
            fm.top     = fm.ascent;
            fm.bottom  = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }
}
