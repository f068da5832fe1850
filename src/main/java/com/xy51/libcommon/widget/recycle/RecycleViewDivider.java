/*
 * Item decoration that reserves dividerSize pixels after each item, below it in a vertical list or
 * to its right in a horizontal one. Each gap is filled with dividerDrawable, dividerPaint or both.
 * There is no constructor, so callers set the public fields directly; with both paint and drawable
 * null, only the gaps appear. skipLast gives the adapter's last item a fixed 90 px bottom offset,
 * insets the drawable by 42 px and leaves out the divider under that item.
 */
package com.xy51.libcommon.widget.recycle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {


    public Paint dividerPaint;

    public Drawable dividerDrawable;
    public int dividerSize;
    public int orientation;

    public boolean skipLast;


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }

        int itemCount = state.getItemCount();
        int position = parent.getChildLayoutPosition(view);
        // Only the last adapter position matches; its bottom offset becomes 90 px, which replaces
        // dividerSize in vertical mode.
        if (skipLast&&position==itemCount-1){
            outRect.bottom=90;
            outRect.top=0;
        }


    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts at the child's right edge plus its right margin and runs for
            // dividerSize pixels across the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (dividerDrawable != null) {
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }

            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() ;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() ;

        final int childCount = parent.getChildCount();
        // skipLast drops the divider after the last attached child when it is the adapter's last
        // item. With no children the loop does not run.
        int nums = skipLast && childCount > 0
                && parent.getChildLayoutPosition(parent.getChildAt(childCount - 1))
                == parent.getLayoutManager().getItemCount() - 1 ? 1 : 0;

        // With 6 attached children, the last being the layout manager's final item, nums is 1, so
        // dividers are drawn under the first 5 only.
        for (int i = 0; i < childCount - (nums); i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (skipLast) {
                if (dividerDrawable != null) {
                    // The 42 px side inset applies to the drawable only; the paint rectangle below
                    // spans the full padded width.
                    dividerDrawable.setBounds(left + 42, top, right - 42, bottom);
                    dividerDrawable.draw(c);
                }
            } else {
                if (dividerDrawable != null) {
                    dividerDrawable.setBounds(left, top, right, bottom);
                    dividerDrawable.draw(c);
                }
            }


            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
