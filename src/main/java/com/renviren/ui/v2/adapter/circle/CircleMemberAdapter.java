/*
 * Lists circle members with their nickname, portrait, autograph text and a follow button that
 * shows only for members not yet followed, with paging from LoadMoreModule. Follow taps go to the
 * base adapter's child-click callback through the id registered in the constructor. This adapter
 * changes no follow state itself.
 */
package com.renviren.ui.v2.adapter.circle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.renviren.R;
import com.renviren.databinding.ItemCircleMemberBinding;
import com.xy51.libcommon.pkg.UserInfoData;

import app.ui.util.glide.ImageLoader;

/**
 * 圈子成员Adapter
 **/
public class CircleMemberAdapter extends BaseQuickAdapter<UserInfoData.UserBaseInfo, BaseDataBindingHolder<ItemCircleMemberBinding>> implements LoadMoreModule {

    public CircleMemberAdapter() {
        super(R.layout.item_circle_member);
        // Registers tv_follow so taps on it reach the child-click listener set on this adapter.
        addChildClickViewIds(R.id.tv_follow);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemCircleMemberBinding> helper, UserInfoData.UserBaseInfo item) {
        ItemCircleMemberBinding binding = helper.getDataBinding();
        if (binding == null) {
            return;
        }

        String nickname = item.getNickname();
        binding.tvTitle.setText(nickname);
        ImageLoader.loadStringOptional(binding.ivCover, item.getPortraitUrl(), false);
        binding.tvBrief.setText(item.getAutograph());

        // Set on every bind because recycled rows keep the previous member's visibility; INVISIBLE
        // keeps the button's space in the row.
        int followVisibility = item.isFollow() ? View.INVISIBLE : View.VISIBLE;
        binding.tvFollow.setVisibility(followVisibility);
    }
}
