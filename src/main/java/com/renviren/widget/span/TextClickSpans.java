/*
 * A base for clickable text drawn in base_697A9F without underline, on a base_B5B5B5 background
 * while mPressed is true; subclasses provide onClick(View), which serves both ClickableSpan and
 * View.OnClickListener.
 */
package com.renviren.widget.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renviren.R;

public abstract class TextClickSpans extends ClickableSpan implements View.OnClickListener
{

    public boolean        mPressed;
    public Context        mContext;

    public TextClickSpans(Context context)
    {
        mContext = context;
    }

    public void setPressed(boolean pressed)
    {
        mPressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        super.updateDrawState(ds);
        if (mPressed)
        {
            ds.bgColor = mContext.getResources().getColor(R.color.base_B5B5B5);
        }
        else
        {
            // 0 is a fully transparent color, so ending the press clears the background on the
            // next redraw.
            ds.bgColor = 0;
        }
        ds.setColor(mContext.getResources().getColor(R.color.base_697A9F));
        ds.setUnderlineText(false); //去掉下横线
    }
}
