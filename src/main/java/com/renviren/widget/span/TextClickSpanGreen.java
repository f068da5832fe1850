/*
 * A base for clickable text drawn in colorPrimary without underline; subclasses provide
 * onClick(View), which satisfies both ClickableSpan and View.OnClickListener because the two share
 * that signature.
 */
package com.renviren.widget.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renviren.R;

public abstract class TextClickSpanGreen extends ClickableSpan implements View.OnClickListener
{

    public Context mContext;

    public TextClickSpanGreen(Context context)
    {
        mContext = context;
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        super.updateDrawState(ds);
        ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
        ds.setUnderlineText(false); //去掉下横线
    }
}
