/*
 * RecyclerView item decoration that reserves a gap of dividerSize pixels after each item and
 * paints the theme's listDivider drawable, plus an optional Paint rectangle, into that gap.
 * getItemOffsets sets the gap along the chosen orientation and, in inset mode, gives the last item
 * 90 pixels of bottom space; onDraw then dispatches to drawVertical or drawHorizontal, which place
 * each divider from the attached children's edges.
 */
package com.xy51.libcommon.module;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc   设置Recyclerview padding
 *
 */
public class RecycleViewButtomDivider extends RecyclerView.ItemDecoration {
    public static final int[] DIVIDER_ATTRS = new int[] { android.R.attr.listDivider };
    public int orientation;
    public int dividerSize = 2;
    public Drawable divider;
    /**
     * Null unless set from outside; when set, it fills the same rectangle as the drawable, drawn
     * over it.
     */
    public Paint paint;

    //是否留空
    public boolean insetDivider = true;
    //是否不画最后一个分割线
    public boolean skipLastDivider = false;

    /**
     * @param context     上下文
     * @param orientation 布局的方向
     * @param insetDivider 是否留空
     */
    public RecycleViewButtomDivider(Context context, int orientation, boolean insetDivider) {
        this.insetDivider = insetDivider;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }

        this.orientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        // divider is null if the theme defines no listDivider; every draw path checks for that
        // before using it.
        divider = a.getDrawable(0);

        a.recycle();
    }



    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (orientation == LinearLayoutManager.VERTICAL) {
            //注释掉这一行可以取消内陷
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }

        // This is the adapter's total item count, not the number of attached views, so the
        // last-item test compares adapter positions.
        int childCount = state.getItemCount();
        int currentItemPostion = parent.getChildLayoutPosition(view);

        if (insetDivider) {
            // Example: with 10 items, position 9 gets bottom 90 and top 0 in place of the
            // dividerSize bottom gap; in horizontal mode its right gap of dividerSize is kept.
            if (currentItemPostion == childCount - 1) {
                outRect.bottom = 90;
                outRect.top=0;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    /**
     * 画横线
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        // Unlike drawVertical, this loop draws after every attached child, including the last,
        // whatever skipLastDivider says.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            //获得RecyclerView中的view
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //计算左边界
            final int left = child.getRight() + params.rightMargin;
            //计算右边界
            final int right = left + dividerSize;

            //绘制间隔
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }


    public final void drawVertical(Canvas c, RecyclerView parent) {
        //这里由于设置了padding 所以需要加上 明白这个意思就可以了
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        //判断是否绘制最后一个
        int loopCount = skipLastDivider ? 1 : (insetDivider ? 1 : 0);

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Layout position is compared with the adapter's last index, so only the view bound to
            // the final item is skipped, not simply the last visible child.
            if (loopCount == 1 && parent.getChildLayoutPosition(child) == parent.getLayoutManager().getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //计算上下边界
            final int top = child.getBottom() + params.bottomMargin;
            // The divider fills the gap reserved by getItemOffsets: a child ending at 300 with
            // bottom margin 8 and size 2 gets top 308 and bottom 310.
            final int bottom = top + dividerSize;

            //间隔留空,也就是不画在中间
            if (insetDivider) {
                if (divider != null) {
                    // Inset mode trims 42 pixels from each side of the padded width, so 0 to 1080
                    // becomes 42 to 1038; the Paint rectangle below still spans the full width.
                    divider.setBounds(left + 42, top, right - 42, bottom); //int left, int top, int right, int bottom
                    divider.draw(c);
                }
            } else {
                //否则画在中间
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom); //int left, int top, int right, int bottom
                    divider.draw(c);
                }
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

}
