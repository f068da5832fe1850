/*
 * Shows a pageable grid of materials with a cover, a title and a checkbox, where an item with id
 * -2 is drawn as an add-material tile. The selectable flag controls whether checkboxes appear, and
 * checkbox taps reach the owner through the adapter's child-click callback.
 */
package com.renviren.ui.creation.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.SourceMaterialListBean;

import com.common.core.util.StringUtils;
import app.ui.util.glide.ImageLoader;

public class MaterialListAdapter extends BaseQuickAdapter<SourceMaterialListBean, BaseViewHolder> implements LoadMoreModule {
    public boolean selectable = false;

    public MaterialListAdapter() {
        super(R.layout.item_material_custom_name_right);
        addChildClickViewIds(R.id.checkbox);
    }

    public void setSelectable(boolean selectable) {
        // Redraws only when the flag actually changes.
        if (this.selectable == selectable) return;
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void convert(BaseViewHolder helper, SourceMaterialListBean item) {
        ImageView ivCover = helper.getView(R.id.iv);
        if (item.getId() == -2) { //添加素材
            helper.setText(R.id.tv_title, "添加素材");
            // Hides the checkbox on the tile; the other branch sets visibility explicitly, so a
            // recycled tile view shows the checkbox again when it should.
            helper.setGone(R.id.checkbox, true);
            ImageLoader.loadResource(ivCover, R.mipmap.ic_add_move_material);
        } else {
            helper.setText(R.id.tv_title, StringUtils.format(item.getName()));
            ImageLoader.loadThumbnail(ivCover, item.getUrl());
            ImageView ivSelect = helper.getView(R.id.checkbox);
            //有作者ID且处于可选状态时显示
            ivSelect.setVisibility((item.getAuthorId() != 0 && selectable) ? View.VISIBLE : View.GONE);
            // The checked state comes from the item itself, so it survives rebinding and
            // scrolling.
            ivSelect.setSelected(item.isSelect());
        }
    }
}
