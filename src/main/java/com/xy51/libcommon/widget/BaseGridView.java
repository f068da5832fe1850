package com.xy51.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the grid views: a RecyclerView laid out by its own grid layout manager, whose column
 * count and column width the subclasses set.
 */
public class BaseGridView extends RecyclerView {
    public final GridManager layoutManager;

    public BaseGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new GridManager(context);
        setLayoutManager(layoutManager);
    }

    /** Grid defaults: the items take focus before the grid itself, the size does not follow the items. */
    public void initBaseGridViewAttributes(Context context, AttributeSet attrs) {
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** A GridLayoutManager with a column count, and a column width (above 0) given to every item. */
    public static class GridManager extends GridLayoutManager {
        private int columnWidth;

        public GridManager(Context context) {
            super(context, 1);
        }

        public void setNumColumns(int numColumns) {
            setSpanCount(Math.max(1, numColumns));
        }

        public void setColumnWidth(int columnWidth) {
            this.columnWidth = columnWidth;
        }

        @Override
        public void addView(View child, int index) {
            if (columnWidth > 0) child.getLayoutParams().width = columnWidth;
            super.addView(child, index);
        }
    }
}
