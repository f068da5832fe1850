/*
 * Vertical grid built on BaseGridView. Its column count and optional column width come from XML
 * attributes and are passed to the shared layout manager. The one- and two-argument constructors
 * chain to the three-argument one, which sets vertical orientation before reading attributes. Each
 * focus search asks the parent first, requests a layout when the found target changes, and then
 * lets an optional listener replace the target.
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
 * PS:使用方法与VerticalGridView相同
 */
public class NewVerticalGridView extends BaseGridView {

    /**
     * Target returned by the previous parent search, before any listener replacement, and compared
     * by reference.
     */
    public View lastFocusView = null;
    public OnFocusSearchListener focusSearchListener;


    public NewVerticalGridView(Context context) {
        this(context, null);
    }

    public NewVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NewVerticalGridView( Context context, AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 垂直方向
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        initAttributes(context, attrs);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        initBaseGridViewAttributes(context, attrs);
        // Read after the base attributes; the array is recycled once both column values have been
        // applied.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lbVerticalGridView);
        setColumnWidth(a);
        // Defaults to one column when the attribute is not set.
        setNumColumns(a.getInt(R.styleable.lbVerticalGridView_numberOfColumns, 1));
        a.recycle();
    }

    public void setOnFocusSearchListener(OnFocusSearchListener l) {
        this.focusSearchListener = l;
    }


    public void setColumnWidth(TypedArray a) {
        // peekValue is null when the attribute is absent, so the layout manager keeps its current
        // width.
        if (a.peekValue(R.styleable.lbVerticalGridView_columnWidth) != null) {
            setColumnWidth(a.getLayoutDimension(R.styleable.lbVerticalGridView_columnWidth, 0));
        }
    }

    public void setNumColumns(int numColumns) {
        // Only passed to the layout manager; no layout is requested here.
        layoutManager.setNumColumns(numColumns);
    }
    public void setColumnWidth(int width) {
        layoutManager.setColumnWidth(width);
    }

    @Override
    public View focusSearch(View focused, int direction) {

        View view = super.focusSearch(focused, direction);
        if (view != lastFocusView) {
            requestLayout();
        }
        lastFocusView = view;
        // Whatever the listener returns, null included, becomes the search result.
        return focusSearchListener != null ? focusSearchListener.onFocusSearch(view,direction) : view;
    }


}
