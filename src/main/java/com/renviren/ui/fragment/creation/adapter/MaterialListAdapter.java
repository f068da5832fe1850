/*
 * Binds each SourceMaterialListBean into a grid cell with a title, an image and a checkbox, and
 * supports paging through LoadMoreModule. An item whose id is -2 is drawn as a fixed add-material
 * tile rather than as a real material. The selectMode flag is changed through setSelectMode and
 * read on every bind, where it decides whether checkboxes show and whether stored selections
 * survive.
 */
package com.renviren.ui.fragment.creation.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;

import app.common.base.util.RichTextUtils;
import app.ui.util.glide.ImageLoader;

public class MaterialListAdapter extends BaseQuickAdapter<SourceMaterialListBean, BaseViewHolder> implements LoadMoreModule {


    public boolean selectMode = false;


    public MaterialListAdapter() {
        super(R.layout.item_material_custom_name_right);
        // Registering the checkbox as a child click view sends its taps to the adapter's child
        // click listener instead of the item click listener.
        addChildClickViewIds(R.id.checkbox);
    }


    public void setSelectMode(boolean selectMode) {
        if (this.selectMode != selectMode) {
            this.selectMode = selectMode;
            // Every row is rebound only on an actual change, so that convert applies the new
            // checkbox visibility and clears selections.
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(BaseViewHolder holder, SourceMaterialListBean item) {
        ImageView ivIcon = holder.getView(R.id.iv);
        if (item.getId() == -2) {
            holder.setText(R.id.tv_title, "添加素材");
            holder.setGone(R.id.checkbox, true);
            ImageLoader.loadResId(ivIcon,R.mipmap.ic_add_move_material);
        } else {
            holder.setText(R.id.tv_title, RichTextUtils.format(item.getName()));
            ImageLoader.loadObjectOptional(ivIcon, item.getUrl(),false);
            ImageView ivCheckbox = holder.getView(R.id.checkbox);
            // Visibility is set on every bind because a recycled holder may have shown a -2 tile,
            // whose checkbox was hidden.
            ivCheckbox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            // Outside select mode the item's selected flag is reset to false, so each row drops
            // its selection when rebound. In select mode the stored flag is kept.
            item.setSelect(!selectMode? false:item.isSelect());
            ivCheckbox.setSelected(item.isSelect());
        }
    }

    public boolean getSelectMode(){
        return selectMode;
    }
}
