/*
 * Routes touches in a TextView to TextClickSpan so that a span is highlighted while pressed and
 * clicked only on a quick release. On down it finds the span under the finger, marks it pressed
 * and selects its text. A move off that span cancels both. Any other action ends the press and, if
 * it comes within 500 ms of the down, passes the event to LinkMovementMethod to perform the click.
 * mTextClickSpan and mStartTime carry state from the down to later events.
 */
package com.renviren.widget.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextMovementMethod extends LinkMovementMethod
{

    //点击的span
    public TextClickSpan mTextClickSpan;
    //点下的时间
    public long          mStartTime;

    private TextClickSpan getTextSpan(TextView widget, Spannable spannable, MotionEvent event)
    {
        TextClickSpan textClickSpan = null;

        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        TextClickSpan[] link = spannable.getSpans(off, off, TextClickSpan.class);
        if (link.length > 0)
        {
            textClickSpan = link[0];
        }
        return textClickSpan;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            mStartTime = System.currentTimeMillis();
            mTextClickSpan = getTextSpan(widget, buffer, event);
            if (mTextClickSpan != null)
            {
                mTextClickSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(mTextClickSpan), buffer.getSpanEnd(mTextClickSpan));
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            TextClickSpan pressedSpan = getTextSpan(widget, buffer, event);
            if (mTextClickSpan != null && pressedSpan != mTextClickSpan)
            {
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
                Selection.removeSelection(buffer);
            }
        }
        else
        {
            if (mTextClickSpan != null)
            {
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
                Selection.removeSelection(buffer);
                //如果间隔事件小于500ms，就判断已经一次完整的点击发生了
                if (System.currentTimeMillis() - mStartTime < 500L)
                {
                    //点击事件
                    super.onTouchEvent(widget, buffer, event);
                }
            }
        }
        // Every event is reported as handled.
        return true;
    }

}
