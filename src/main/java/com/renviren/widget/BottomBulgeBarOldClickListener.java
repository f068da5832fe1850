/*
 * Click handler for BottomBulgeBarOld. When the bar's mListener is not set, it logs and ignores
 * the click. Otherwise it hides the release image, maps the clicked view to an index in newCheck,
 * and shows the image again for the meet tab and both release views. It then reports the new and
 * old index, and records the new one as previous unless it is the release index 5.
 */
package com.renviren.widget;

import android.view.View;

import com.renviren.R;
import com.xy51.libcommon.moduler.click.SingleClick;

import com.apkfuns.logutils.LogUtils;

/**
 * 处理 {@link BottomBulgeBarOld} 的点击事件
 *
 * @see BottomBulgeBarOld
 */
public class BottomBulgeBarOldClickListener implements View.OnClickListener {

    private final BottomBulgeBarOld bulgeBar;
    public BottomBulgeBarOldClickListener(BottomBulgeBarOld _bulgeBar) {
        bulgeBar = _bulgeBar;
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {

        if (null == bulgeBar.mListener) {
            LogUtils.e("请绑定事件回调 OnTabSelectedListener");
            return;
        }

        // 先隐藏投稿
        bulgeBar.getBulgeReleaseView().setVisibility(View.GONE);

        // Example: on topic (oldCheck 1), tapping release shows the image and reports (5, 1) while
        // oldCheck stays 1; tapping mine then hides it and reports (3, 1). An unknown id keeps the
        // previous newCheck.
        switch (v.getId()) {

            case R.id.bulge_meet:
                bulgeBar.newCheck = 0;

                // 显示投稿
                bulgeBar.getBulgeReleaseView().setVisibility(View.VISIBLE);
                break;
            case R.id.bulge_topic:
                bulgeBar.newCheck = 1;
                break;
            case R.id.bulge_attention:
                bulgeBar.newCheck = 2;
                break;
            case R.id.bulge_mine:
                bulgeBar.newCheck = 3;
                break;
            case R.id.bulge_release:
                bulgeBar.newCheck = 5;

                // 显示投稿
                bulgeBar.getBulgeReleaseView().setVisibility(View.VISIBLE);
                break;
            case R.id.bulge_release_img:
                bulgeBar.newCheck = 5;

                // 显示投稿
                bulgeBar.getBulgeReleaseView().setVisibility(View.VISIBLE);
                break;
        }

        bulgeBar.mListener.onTabSelected(bulgeBar.newCheck, bulgeBar.oldCheck);
        if (5 != bulgeBar.newCheck) {
            // 发布不记为上一次选中
            bulgeBar.oldCheck = bulgeBar.newCheck;
        }
    }
}
