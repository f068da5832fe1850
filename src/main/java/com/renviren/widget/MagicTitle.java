/*
 * A pager tab title that scales and bolds itself as the pager moves between tabs, and reports
 * where its text is drawn. The navigator passes a 0 to 1 fraction to onEnter and onLeave, and the
 * scale moves linearly between mMinScale and 1. onSelected and onDeselected set the final color,
 * taken from mListener when it is non-null and from the two color fields otherwise.
 */
package com.renviren.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 切换时字体缩放的标题
 */
public class MagicTitle extends AppCompatTextView implements IMeasurablePagerTitleView {
    public MagicTitleColorListener mListener;
    public int normalColor;
    public int selectColor;
    /**
     * Scale of a fully left title, where 1 is full size. Both onEnter and onLeave read it on every
     * step.
     */
    public float mMinScale = 0.75f;

    /**
     * With this constructor both color fields stay 0, so colors come only from a non-null
     * listener.
     */
    public MagicTitle(Context context, MagicTitleColorListener mListener) {
        super(context, null);
        init(context);
        this.mListener = mListener;
    }

    public MagicTitle(Context context, int normalColor, int selectColor) {
        super(context, null);
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        int padding = magicindicator.buildins.UIUtil.dip2px(context, 10.0);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mListener == null ? selectColor : mListener.getSelectedTextColor());
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mListener == null ? normalColor : mListener.getNormalTextColor());
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Shrinks linearly from 1: with mMinScale 0.75 and leavePercent 0.5, 1 + (0.75 - 1) × 0.5
        // = 0.875.
        this.setScaleX(1 + (mMinScale - 1) * leavePercent);
        this.setScaleY(1 + (mMinScale - 1) * leavePercent);
        // Bold changes only past 0.8, so below that the title keeps its last bold state.
        // invalidate redraws it, because changing the paint alone does not.
        if (leavePercent > 0.8) {
            this.getPaint().setFakeBoldText(false);
            invalidate();
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        this.setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        this.setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
        if (enterPercent > 0.8) {
            this.getPaint().setFakeBoldText(true);
            invalidate();
        }
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        TextPaint paint = getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), bound);
        int width = bound.width();
        // Centers the measured text width in the view, in parent coordinates: left 100, width 200
        // and text 80 give 100 + 100 - 40 = 160.
        return getLeft() + getWidth() / 2 - width / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // FontMetrics top is negative and bottom is positive, so their difference is the full line
        // height. Unlike the left and right edges, this value omits getTop().
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        TextPaint paint = getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), bound);
        int width = bound.width();
        return getLeft() + getWidth() / 2 + width / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public interface MagicTitleColorListener {
        /**
         * 获得选中颜色id
         */
        int getSelectedTextColor();

        /**
         * 获得未选中颜色id
         */
        int getNormalTextColor();
    }
}
