/*
 * Touch handling for TextClickSpanGreen spans: down records the span under the finger and selects
 * its text, move is ignored, and up clicks the recorded span and clears the selection. The click
 * is called directly. The return value comes from Touch.onTouchEvent, so LinkMovementMethod's own
 * up handling, which would click the span again, never runs.
 */
package com.renviren.widget.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextMovementMethodGreen extends LinkMovementMethod
{
    //点击的span
    public TextClickSpanGreen mTextClickSpan;

    private TextClickSpanGreen getTextSpan(TextView widget, Spannable spannable, MotionEvent event)
    {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Event coordinates are relative to the view; removing the padding and adding the scroll
        // offset converts them to layout coordinates before finding the line and the character
        // offset.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        TextClickSpanGreen[] link = spannable.getSpans(off, off, TextClickSpanGreen.class);
        if (link.length > 0)
        {
            return link[0];
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
    {
        try
        {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            mTextClickSpan = getTextSpan(widget, buffer, event);
            if (mTextClickSpan != null)
            {
                Selection.setSelection(buffer, buffer.getSpanStart(mTextClickSpan), buffer.getSpanEnd(mTextClickSpan));
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {

        }
        else if(event.getAction() == MotionEvent.ACTION_UP){
            if (mTextClickSpan != null)
            {
                mTextClickSpan.onClick(widget);
                mTextClickSpan = null;
            }
            Selection.removeSelection(buffer);
        }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
