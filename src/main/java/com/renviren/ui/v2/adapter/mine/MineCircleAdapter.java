/*
 * Binds a list of CircleInfo entries to item_circle_mine_circle rows through data binding: each
 * row gets its cover image from the resource URL, the circle name as title, and a recommend badge.
 */
package com.renviren.ui.v2.adapter.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.renviren.R;
import com.renviren.databinding.ItemCircleMineCircleBinding;
import com.xy51.libcommon.bean.circle.CircleInfo;

import app.ui.util.glide.ImageLoader;

public class MineCircleAdapter extends BaseQuickAdapter<CircleInfo, BaseDataBindingHolder<ItemCircleMineCircleBinding>> {
    public MineCircleAdapter() {
        super(R.layout.item_circle_mine_circle);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemCircleMineCircleBinding> holder, CircleInfo item) {
        ItemCircleMineCircleBinding dataBinding = holder.getDataBinding();
        // Skips the bind when the holder has no binding, leaving the row's views as they were.
        if (dataBinding == null)
            return;

        ImageLoader.loadUrlOrLocal(dataBinding.ivCover, item.getResourceUrl(), 8);
        dataBinding.tvTitle.setText(item.getName());
        // Only a recommend flag of exactly 1 shows the badge; 0 or any other value uses GONE, so
        // the badge takes no space.
        int visibility = (1 == item.getRecommendFlag()) ? View.VISIBLE : View.GONE;
        dataBinding.tvRecommend.setVisibility(visibility);
    }
}
