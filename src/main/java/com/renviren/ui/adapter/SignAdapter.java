/*
 * Lays out a strip of sign-in day cells and fills each cell with its status and reward. The row's
 * position sets its size: positions 0 to 3 are narrow cells, the last position is a wide end cell
 * with a reward flag, and every other position is a wide cell with the flag hidden but still
 * taking space. The item's sign flag then picks the status image and label, and dayCount picks the
 * reward number.
 */
package com.renviren.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.ui.bean.SignInfo;

import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

public class SignAdapter extends BaseQuickAdapter<SignInfo, BaseViewHolder> implements LoadMoreModule {
    public SignAdapter() {
        super(R.layout.include_sign_status);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignInfo item) {
        LinearLayout cLayout = helper.getView(R.id.group);
        // The layout params are changed in place, so every branch below sets the width, all four
        // margins and the padding; otherwise a recycled row would keep the previous position's
        // values.
        RecyclerView.LayoutParams cLayoutParam = (RecyclerView.LayoutParams) cLayout.getLayoutParams();
        int index = helper.getAdapterPosition();
        TextView tvFlag = helper.getView(R.id.tv_flag);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvName = helper.getView(R.id.tv_sign_day_count);
        int margin = ScreenUtils2.dp2px(2.0F);
        int header = ScreenUtils2.dp2px(30.0F);
        int width = ScreenUtils2.dp2px(66.0F);
        int headWidth = ScreenUtils2.dp2px(100.0F);
        // The index < 4 test runs first, so in a list of four or fewer items the last item still
        // gets the narrow layout. With seven items, 0 to 3 are narrow, 4 and 5 are middle cells
        // and 6 is the end cell.
        if (index < 4) {
            tvFlag.setVisibility(View.GONE);
            cLayoutParam.setMargins(margin, margin, margin, margin);
            cLayoutParam.width = width;
            cLayout.setPadding(0, 0, 0, 0);
        } else if (index == getItemCount() - 1) {
            tvFlag.setVisibility(View.VISIBLE);
            // Only 7, 14 and 21 have their own flag text; any other dayCount falls through to the
            // last label.
            if (item.dayCount == 7) {
                tvFlag.setText("50金币");
            } else if (item.dayCount == 14) {
                tvFlag.setText("120金币");
            } else if (item.dayCount == 21) {
                tvFlag.setText("200金币");
            } else {
                tvFlag.setText("300金币");
            }
            cLayoutParam.width = headWidth;
            cLayoutParam.rightMargin = 0;
            cLayoutParam.leftMargin = margin;
            cLayoutParam.topMargin = margin;
            cLayoutParam.bottomMargin = margin;
            cLayout.setPadding(header, 0, 0, 0);
        } else {
            // INVISIBLE keeps the flag's space so these cells line up with the end cell, and
            // position 4 has no left margin.
            tvFlag.setVisibility(View.INVISIBLE);
            cLayoutParam.leftMargin = index == 4 ? 0 : margin;
            cLayoutParam.rightMargin = margin;
            cLayoutParam.topMargin = margin;
            cLayoutParam.bottomMargin = margin;
            cLayoutParam.width = headWidth;
            cLayout.setPadding(header, 0, 0, 0);
        }
        int drawableResource;
        // A signed cell hides the reward number and shows the signed label. In both states, the
        // last position uses its own end-cell images.
        if (item.sign) {
            if (index == getItemCount() - 1) {
                drawableResource = R.mipmap.ic_sign_status_end_ok;
            }else {
                drawableResource = R.mipmap.ic_sign_status_ok;
            }
            tvName.setTextColor(getContext().getResources().getColor(R.color.color_cyan_sign));
            tvName.setText("已签到");
            tvCount.setVisibility(View.GONE);
        } else {
            if (index == getItemCount() - 1) {
                drawableResource = R.mipmap.ic_sign_status_end;
            } else {
                drawableResource = R.mipmap.ic_sign_status_default;
            }
            tvName.setTextColor(getContext().getResources().getColor(R.color.black_2e));
            tvName.setText("第" + item.dayCount + "天");
            tvCount.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadResId(ivStatus,drawableResource);
        int dayCount;
        // dayCount values 2 to 6 map to 25, 30, 40, 50 and 70. Any other value below 7, such as 1,
        // 0 or a negative number, gives 20, and 7 or more gives 150. For example, dayCount 4 shows
        // 40.
        if (item.dayCount < 7) {
            switch (item.dayCount) {
                case 2:
                    dayCount = 25;
                    break;
                case 3:
                    dayCount = 30;
                    break;
                case 4:
                    dayCount = 40;
                    break;
                case 5:
                    dayCount = 50;
                    break;
                case 6:
                    dayCount = 70;
                    break;
                default:
                    dayCount = 20;
                    break;
            }
        } else {
            dayCount = 150;
        }
        tvCount.setText(String.valueOf(dayCount));
    }
}
