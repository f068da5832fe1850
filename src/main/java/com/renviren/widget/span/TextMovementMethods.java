/*
 * Routes taps on a TextView to the TextClickSpans span under the finger. A press looks up the
 * span, marks it pressed and selects its text. A release fires that span's click and clears the
 * press and the selection. A cancel clears them without clicking. The span found on the press is
 * held in a field until release or cancel, so this relies on each gesture starting with a down
 * event. Every event is then passed to Touch.onTouchEvent, and its result is returned.
 */
package com.renviren.widget.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextMovementMethods extends LinkMovementMethod {

    private TextClickSpans mTextClickSpan;

    /**
     * Set on each press to whether it landed on a span, and not reset on release or cancel, so it
     * reflects the latest press.
     */
    private boolean isSpanClick;

    public boolean isSpanClick() {
        return isSpanClick;
    }

    public void setSpanClick(boolean spanClick) {
        isSpanClick = spanClick;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mTextClickSpan = getTextSpan(widget, buffer, event);
                if (mTextClickSpan != null) {
                    setSpanClick(true);
                    mTextClickSpan.setPressed(true);
                    // Selecting the span's start..end range highlights the pressed text until
                    // release or cancel removes the selection.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(mTextClickSpan),
                            buffer.getSpanEnd(mTextClickSpan));
                } else {
                    setSpanClick(false);
                }

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mTextClickSpan != null) {
                    mTextClickSpan.onClick(widget);
                    mTextClickSpan.setPressed(false);
                    mTextClickSpan = null;
                }
                // The selection is removed even when the press hit no span.
                Selection.removeSelection(buffer);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mTextClickSpan != null) {
                    mTextClickSpan.setPressed(false);
                    mTextClickSpan = null;
                }
                Selection.removeSelection(buffer);
            }
        } catch (Exception e) {
            // Any exception from the lookup or a span callback is printed and swallowed, so the
            // event still reaches Touch below.
            e.printStackTrace();
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }


    private TextClickSpans getTextSpan(TextView widget, Spannable buffer,
                                       MotionEvent event){
        // Converts view coordinates to layout coordinates, e.g. x=50 with left padding 10 and
        // scrollX 0 gives 40.
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // Querying the range off..off returns spans that cover that offset; if several overlap,
        // only the first is used.
        TextClickSpans[] link = buffer.getSpans(off, off, TextClickSpans.class);
        return link.length > 0 ? link[0] : null;
    }

}
