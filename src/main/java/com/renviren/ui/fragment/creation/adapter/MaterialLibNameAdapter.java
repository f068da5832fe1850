/*
 * Shows MaterialSource group names with one highlighted row, the first by default. setPosition
 * moves the highlight and rebinds all rows. convert colors the matching row. getSelectedSource
 * returns the item under the highlight.
 */
package com.renviren.ui.fragment.creation.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.material.MaterialSource;

import java.util.List;

/**
 * 素材库 分组名
 */
public class MaterialLibNameAdapter extends BaseQuickAdapter<MaterialSource, BaseViewHolder> {

    /**
     * Starts at 0, so the first group is highlighted before any selection is made.
     */
    public int selectedPosition = 0;

    public MaterialLibNameAdapter() {
        super(R.layout.item_material_custom_name_left);
    }

    @Override
    public void convert(BaseViewHolder helper, MaterialSource item) {
        helper.setText(R.id.tv_name, item.getName());
        // Every row sets both the highlighted and the plain look explicitly, so a recycled row
        // never keeps an old highlight.
        boolean selected = selectedPosition == helper.getAbsoluteAdapterPosition();
        helper.itemView.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
        TextView textView = helper.getView(R.id.tv_name);
        if (selected) {
            textView.setBackgroundResource(R.mipmap.ic_item_material_name_bg);
            textView.setTextColor(Color.parseColor("#32D9F0"));
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(Color.parseColor("#a7a8ae"));
        }
    }

    public void setPosition(final int position) {
        // Choosing the current position causes no rebind.
        if (this.selectedPosition == position) return;
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public MaterialSource getSelectedSource() {
        List<MaterialSource> data = getData();
        // Returns a new empty MaterialSource when data is null or empty, or when the index is past
        // the end, e.g. position 3 with three items. Only the upper bound is checked, so
        // selectedPosition must not be negative.
        return data == null || data.isEmpty() || data.size() <= selectedPosition
                ? new MaterialSource() : data.get(selectedPosition);
    }
}
