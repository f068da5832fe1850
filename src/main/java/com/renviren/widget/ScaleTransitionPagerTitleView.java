/*
 * Pager tab title that, on top of its base class's color transition, scales between mMinScale and
 * full size and switches to bold as the tab becomes selected. onEnter grows the tab as
 * enterPercent rises, and onLeave shrinks it by the mirror formula. Each switches the typeface
 * once its percent passes 0.8. When isBold is false, both methods leave scale and typeface to
 * their previous values and only the base transition runs.
 */
package com.renviren.widget;

import android.content.Context;
import android.graphics.Typeface;

import magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

// 自定义指示器 主要修改onEnter,onLeave方法
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Scale of a fully unselected tab, where 1.0 is the selected size. Both the constructors and
     * setMinScale can replace it.
     */
    public float mMinScale = 0.68f;

    public boolean isBold = true;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        isBold = true;
    }

    public ScaleTransitionPagerTitleView(Context context, boolean isBold) {
        super(context);
        this.isBold = isBold;
    }

    public ScaleTransitionPagerTitleView(Context context, boolean isBold, float miniScale) {
        super(context);
        this.isBold = isBold;
        this.mMinScale = miniScale;
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        this.mMinScale = minScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // If isBold is false, the scale is not animated either, not just the bold typeface.
        if (!isBold)
            return;
        // 没选中的缩小0.68，选中恢复正常尺寸
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
        // For example, a minimum of 0.68 with enterPercent 0.5 gives a scale of 0.68 + 0.32 × 0.5
        // = 0.84. Bold applies only past 0.8.
        if (enterPercent > 0.8) { // 进入不到0.2就算选中了

            setTypeface(Typeface.DEFAULT_BOLD);

            // Redraws so the new typeface shows right away.
            invalidate();
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {   // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        if (!isBold)
            return;
        // 恢复正常尺寸缩小至0.68
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
        // Mirror of onEnter: leavePercent 0.5 gives 1 + (0.68 − 1) × 0.5 = 0.84. Past 0.8 the
        // normal typeface returns.
        if (leavePercent > 0.8) { // 离开超过80就算没选中了

            setTypeface(Typeface.DEFAULT);

            invalidate();
        }
    }
}
