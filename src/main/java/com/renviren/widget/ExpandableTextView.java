package com.renviren.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most maxLinesOnShrink lines (ending in "…") while shrunk. It counts as
 * expanded once the whole text shows: setMaxLinesOnShrink with enough lines, or state 1 in
 * updateForRecyclerView. The listener hears each change.
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private int maxLinesOnShrink = 4;
    private int state = STATE_SHRINK;
    private OnExpandListener listener;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);

        default void onContentClick(View v) {
        }
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(maxLinesOnShrink);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }

    public int getExpandState() {
        return state;
    }

    /** Shows up to lines lines; when the text then fits it is expanded. */
    public void setMaxLinesOnShrink(int lines) {
        maxLinesOnShrink = lines;
        if (state == STATE_SHRINK) {
            setMaxLines(lines);
            post(() -> {
                if (state == STATE_SHRINK && getLayout() != null && getLayout().getLineCount() <= maxLinesOnShrink
                        && getLayout().getEllipsisCount(getLayout().getLineCount() - 1) == 0) {
                    changeState(STATE_EXPAND);
                }
            });
        }
    }

    /** For a recycled row: the text and the state to restore (width: the row's text width). */
    public void updateForRecyclerView(CharSequence text, int width, int expandState) {
        setText(text);
        state = expandState == STATE_EXPAND ? STATE_EXPAND : STATE_SHRINK;
        setMaxLines(state == STATE_EXPAND ? Integer.MAX_VALUE : maxLinesOnShrink);
    }

    private void changeState(int newState) {
        state = newState;
        setMaxLines(state == STATE_EXPAND ? Integer.MAX_VALUE : maxLinesOnShrink);
        if (listener == null) return;
        if (state == STATE_EXPAND) listener.onExpand(this);
        else listener.onShrink(this);
    }
}
