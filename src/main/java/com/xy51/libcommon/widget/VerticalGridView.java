/*
 * Vertical grid built on BaseGridView that reads its column count and optional column width from
 * XML. The shorter constructors chain to the three-argument one, which sets vertical orientation
 * and then reads attributes. Column setters update the layout manager and request a layout so the
 * change shows on the next pass. Focus searches ask the parent, request a layout when the target
 * changes, and let an optional listener replace the result.
 */
package com.xy51.libcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;

import app.common.ui.listener.OnFocusSearchListener;

/**
 * GridView分组布局
 */
public class VerticalGridView extends BaseGridView {

    /**
     * Last target found by the parent search, compared by reference to spot a change.
     */
    public View lastFocusView = null;
    public OnFocusSearchListener focusSearchListener;


    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public VerticalGridView( Context context, AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 垂直方向
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        initAttributes(context, attrs);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        initBaseGridViewAttributes(context, attrs);
        // Base attributes come first; this array is recycled after the column values are applied.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lbVerticalGridView);
        setColumnWidth(a);
        // One column when the attribute is missing.
        setNumColumns(a.getInt(R.styleable.lbVerticalGridView_numberOfColumns, 1));
        a.recycle();
    }

    public void setOnFocusSearchListener(OnFocusSearchListener l) {
        this.focusSearchListener = l;
    }


    public void setColumnWidth(TypedArray a) {
        // Skipped when the attribute is absent, leaving the layout manager's width as it is.
        if (a.peekValue(R.styleable.lbVerticalGridView_columnWidth) != null) {
            setColumnWidth(a.getLayoutDimension(R.styleable.lbVerticalGridView_columnWidth, 0));
        }
    }

    public void setNumColumns(int numColumns) {
        layoutManager.setNumColumns(numColumns);
        // The new column count takes effect at the next layout pass.
        requestLayout();
    }
    public void setColumnWidth(int width) {
        layoutManager.setColumnWidth(width);
        requestLayout();
    }

    @Override
    public View focusSearch(View focused, int direction) {

        View view = super.focusSearch(focused, direction);
        if (view != lastFocusView) {
            requestLayout();
        }
        lastFocusView = view;
        // The listener's answer, null included, is returned as the target.
        return focusSearchListener != null ? focusSearchListener.onFocusSearch(view,direction) : view;
    }


}
