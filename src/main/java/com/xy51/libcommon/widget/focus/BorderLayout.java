/*
 * Relative layout that shows a nine-patch border while focused and a transparent background
 * otherwise. Its padding is the bl_padding attribute plus the nine-patch's left inset, applied on
 * all four sides. Per-direction flags let focus searches in a blocked direction return this layout
 * instead of searching further; all four directions start allowed. onFocusChanged swaps the two
 * backgrounds.
 */
package com.xy51.libcommon.widget.focus;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.renviren.R;
import com.renviren.RenvirenApp;

import app.common.ui.util.NinePatchChunkParser;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BorderLayout extends RelativeLayout {

    /**
     * Static, so this is decoded once when the class loads. RenvirenApp.getApp() must already
     * be available before any BorderLayout is touched.
     */
    public static Rect ninePatchPadding = NinePatchChunkParser.parse(
            BitmapFactory.decodeResource(RenvirenApp.getApp()
                    .getResources(), R.drawable.border_bg)
                    .getNinePatchChunk()).padding;

    //设置是否可以焦点向左移动
    public boolean canFocusLeft;
    /**
     * Like canFocusLeft; when false, searchFocus returns this layout for that direction.
     */
    public boolean canFocusUp;
    public boolean canFocusRight;
    public boolean canFocusDown;
    //布局填充值
    public int padding;

    /**
     * Context passed to the constructor, used to read the styled attributes.
     */
    public Context ownerContext;

    //公共设置背景方法。
    public void setFocusedBackground() {
        // Called when focus is gained. This is the same drawable whose nine-patch padding the
        // constructor adds.
        setBackgroundResource(R.drawable.border_bg);
    }
    public void setUnfocusedBackground() { setBackgroundResource(R.drawable.border_bg_transparent); }

    public BorderLayout(final Context context) {
        this(context, null);
    }

    public BorderLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        ownerContext = context;

        // Default style attribute and resource are both 0, so only the given attributes and theme
        // apply.
        TypedArray a = ownerContext.obtainStyledAttributes(attrs, R.styleable.BorderLayout,
                0,
                0);
        // Falls back to zero pixels when bl_padding is unset.
        padding = (int) a.getDimension(
                R.styleable.BorderLayout_bl_padding,
                AutoSizeUtils.dp2px(getContext(), 0));
        // Only the left inset is added, and the sum is used on every side; for example, bl_padding
        // 10px with a left inset of 6 gives 16px all round.
        padding += ninePatchPadding.left;
        a.recycle();
        // This is the four-value View overload; the one-argument setPadding below also updates the
        // field.
        setPadding(padding, padding, padding, padding);
        //设置默认背景。
        setBackgroundResource(R.drawable.border_bg_transparent);

        //默认能够向四个方向移动焦点
        setFocusDirections(true, true, true, true);
    }

    /**
     * 设置是否能够向四个方向移动焦点。
     */
    public void setFocusDirections(boolean canFocusLeft, boolean canFocusUp, boolean canFocusRight, boolean canFocusDown) {
        this.canFocusLeft = canFocusLeft;
        this.canFocusUp = canFocusUp;
        this.canFocusRight = canFocusRight;
        this.canFocusDown = canFocusDown;
    }

    public final View searchFocus(View focused, int direction) {
        switch (direction) {
            case FOCUS_LEFT:
                // A blocked direction returns the layout itself rather than the parent's next
                // target.
                return canFocusLeft ? super.focusSearch(focused, direction) : this;
            case FOCUS_UP:
                return canFocusUp ? super.focusSearch(focused, direction) : this;
            case FOCUS_RIGHT:
                return canFocusRight ? super.focusSearch(focused, direction) : this;
            case FOCUS_DOWN:
                return canFocusDown ? super.focusSearch(focused, direction) : this;
        }
        // Directions other than the four arrows, such as forward or backward, are always searched
        // normally.
        return super.focusSearch(focused, direction);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // All focus searches pass through the direction flags.
        return searchFocus(focused, direction);
    }

    /**
     * 获取布局填充值。
     */
    public int getPadding() {
        return padding;
    }

    @Override
    public void onFocusChanged(final boolean gainFocus, final int direction,
                                  @Nullable final Rect previouslyFocusedRect) {
        // The superclass runs first, then the background matching the new focus state is set.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            this.setFocusedBackground();
        } else {
            this.setUnfocusedBackground();
        }
    }

    /**
     * 设置布局填充值。
     */
    public void setPadding(final int padding) {
        // Kept in the field so getPadding matches. Unlike the constructor, this does not add the
        // nine-patch inset.
        this.padding = padding;
        setPadding(padding, padding, padding, padding);
        invalidate();
    }
}
