package com.xy51.libcommon.moduler.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list inside a ScrollLayout: while it is scrolled to its top, a downward drag moves the
 * ScrollLayout instead (the layout checks canScrollVertically).
 */
public class ContentRecyclerView extends RecyclerView {

    public ContentRecyclerView(Context context) {
        super(context);
    }

    public ContentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
