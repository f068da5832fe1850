/*
 * Binds hot-circle rows with a name, a description, a follow button shown only for unfollowed
 * circles and a strip of up to three preview pictures, with load-more paging. Follow taps reach
 * the base adapter's child-click callback through the id registered in the constructor. No
 * listener is held here. toggleFollow flips a circle's follow flag in the data list and rebinds,
 * which hides or shows that row's button.
 */
package com.renviren.ui.v2.adapter.circle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.renviren.R;
import com.renviren.databinding.ItemCircleHotBinding;
import com.xy51.libcommon.bean.circle.CircleInfo;

import app.ui.util.glide.ImageLoader;

import java.util.List;

/**
 * 热门圈子Adapter
 **/
public class CircleHotAdapter extends BaseQuickAdapter<CircleInfo, BaseDataBindingHolder<ItemCircleHotBinding>> implements LoadMoreModule {

    public CircleHotAdapter() {
        super(R.layout.item_circle_hot);
        // Registers tv_attention so taps on it reach the child-click listener set on this adapter.
        addChildClickViewIds(R.id.tv_attention);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemCircleHotBinding> holder, CircleInfo info) {
        ItemCircleHotBinding binding = holder.getDataBinding();
        if (binding == null) {
            return;
        }

        boolean followStatus = info.isFollow();
        // 已关注时不显示关注按钮
        int followVisibility = followStatus ? View.INVISIBLE : View.VISIBLE;
        // INVISIBLE keeps the button's space in the row, and setting it on every bind clears state
        // left by a recycled row.
        binding.tvAttention.setVisibility(followVisibility);

        binding.tvTitle.setText(info.getName());
        binding.tvBrief.setText(info.getDescription());

        // 图片
        List<String> picList = info.getPicList();

        // With a null or empty list the whole strip is collapsed and the method returns, so none
        // of the picture slots below are touched.
        if (picList == null || picList.isEmpty()) {
            binding.llPics.setVisibility(View.GONE);
            return;
        }

        binding.llPics.setVisibility(View.VISIBLE);
        int picCount = picList.size();
        // 默认全部显示，如果没有对应图片则隐藏
        ImageLoader.loadUrlOrLocal(binding.ivPic1, picList.get(0), 10);
        // Only the first three pictures are used. Example: two URLs load ivPic1 and ivPic2 and
        // leave ivPic3 INVISIBLE, so it holds its slot's space.
        if (picCount > 1) {
            // Visibility is set in both branches because a recycled row may still carry the
            // previous item's state.
            binding.ivPic2.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlOrLocal(binding.ivPic2, picList.get(1), 10);
        } else {
            binding.ivPic2.setVisibility(View.INVISIBLE);
        }

        if (picCount > 2) {
            binding.ivPic3.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlOrLocal(binding.ivPic3, picList.get(2), 10);
        } else {
            binding.ivPic3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 改变关注状态
     *
     * @param circleId 圈子id
     */
    public void toggleFollow(int circleId) {
        List<CircleInfo> dataList = getData();
        int dataSize = dataList.size();
        if (dataSize == 0) {
            return;
        }
        // index only records whether an id matched; only the first matching item is flipped.
        int index = -1;
        for (int i = 0; i < dataSize; i++) {
            CircleInfo item = dataList.get(i);
            if (circleId == item.getId()) {
                index = i;
                item.setFollow(!item.isFollow());
                break;
            }
        }

        if (index == -1) {
            return;
        }

        // Rebinds all rows so the row's follow button reflects the flipped flag; skipped when no
        // item has the id.
        notifyDataSetChanged();
    }
}
