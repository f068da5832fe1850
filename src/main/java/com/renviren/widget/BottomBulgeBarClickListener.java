/*
 * Shared click handler for every view of a BottomBulgeBar: it turns the clicked view's id into a
 * tab index in bar.newCheck and reports that index with bar.oldCheck to the bar's mListener. It
 * then records the index as the previous selection unless it was the center button.
 */
package com.renviren.widget;

import android.view.View;

import com.renviren.R;
import com.xy51.libcommon.moduler.click.SingleClick;

/**
 * 统一 该类 处理 {@link BottomBulgeBar} 的点击事件
 */
public class BottomBulgeBarClickListener implements View.OnClickListener {

    private final BottomBulgeBar bar;
    public BottomBulgeBarClickListener(BottomBulgeBar _bar) {
        bar = _bar;
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bulge_first:
                bar.newCheck = BottomBulgeBar.INDEX_FIRST;
                break;
            case R.id.bulge_second:
                bar.newCheck = BottomBulgeBar.INDEX_SECOND;
                break;
            case R.id.bulge_third:
                bar.newCheck = BottomBulgeBar.INDEX_THIRD;
                break;
            case R.id.bulge_fourth:
                bar.newCheck = BottomBulgeBar.INDEX_FOURTH;
                break;
            case R.id.iv_center:
                bar.newCheck = BottomBulgeBar.INDEX_CENTER;
                break;
        }

        // Example: with the second tab recorded (oldCheck 1), tapping the center reports (4, 1)
        // and leaves oldCheck at 1, so the next tab tap is again paired with 1. An unknown id
        // reuses the previous newCheck.
        bar.mListener.onTabSelected(bar.newCheck, bar.oldCheck);
        if (BottomBulgeBar.INDEX_CENTER != bar.newCheck) {
            // 中间按钮不记为上一次选中
            bar.oldCheck = bar.newCheck;
        }
    }
}
