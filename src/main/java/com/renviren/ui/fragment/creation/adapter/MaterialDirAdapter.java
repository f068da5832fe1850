/*
 * Lists MaterialSource groups with a name and a checkbox image, and only the row at
 * selectedPosition can show as checked. setSelection stores the row and its checked state, then
 * rebinds every row. bindItem applies that state to the matching row and clears it on all others,
 * since rows are recycled. Rows whose create type is 1 stay in the list but take up almost no
 * space.
 */
package com.renviren.ui.fragment.creation.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;
import com.renviren.ui.base.adapter.touch.BaseItemTouchHolder;
import com.renviren.ui.base.adapter.touch.BaseTouchAdapter;
import com.xy51.libcommon.bean.material.MaterialSource;

import app.common.base.util.RichTextUtils;

import java.util.List;

/**
 * 素材库 分组列表
 */
public class MaterialDirAdapter extends BaseTouchAdapter<MaterialSource, BaseItemTouchHolder> {

    /**
     * -1 means no row; checked only applies to the row at this index.
     */
    public int selectedPosition = -1;
    public boolean checked = false;

    @Override
    public void bindItemWithPayloads(BaseItemTouchHolder holder, int position, MaterialSource item, List payloads) {

    }

    @Override
    public void bindItem(BaseItemTouchHolder holder, int position, MaterialSource item) {
        // items of create type 1 are shrunk to 1px
        boolean hidden = item.getCreateType() == 1;
        // The item_group view must be the row's root for this cast to work. Both sizes are set on
        // every bind, so a recycled row that was shrunk regains full width and wrapped height.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.item_group).getLayoutParams();
        layoutParams.width = hidden ? 1 : ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = hidden ? 1 : ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        textView.setText(RichTextUtils.format(item.getName()));

        ImageView checkBox = (ImageView) holder.getView(R.id.checkbox);
        if (selectedPosition == position) {
            checkBox.setSelected(checked);
            // The tag mirrors the selected state as a Boolean under iv_tag_costume, so code that
            // holds the view can read it without asking the adapter.
            checkBox.setTag(R.id.iv_tag_costume, checked);
        } else {
            checkBox.setSelected(false);
            checkBox.setTag(R.id.iv_tag_costume, false);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_material_custom_name;
    }

    /**
     * Always rebinds, even when both values are unchanged.
     */
    public void setSelection(int selectedPosition, boolean checked) {
        this.selectedPosition = selectedPosition;
        this.checked = checked;
        notifyDataSetChanged();
    }
}
