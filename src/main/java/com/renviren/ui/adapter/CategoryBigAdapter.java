/*
 * Lists first-level categories with one selected row, tracked by its position. setNewData resets
 * the selection to the first row, or to -1 when the list is null or empty. setSelectedPosition
 * moves the selection and redraws, and getSelectedItem returns the bean at that position. Each
 * bind marks the selected row's name as selected and shows its left line, while every other row
 * shows its top line instead.
 */
package com.renviren.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.CategoryFirstBean;

import java.util.List;

public class CategoryBigAdapter extends BaseQuickAdapter<CategoryFirstBean, BaseViewHolder> {

    private int selectedPosition;

    public CategoryBigAdapter() {
        super(R.layout.item_category_big);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryFirstBean item) {
        bindCategoryFirst(helper, item);
    }

    public void setSelectedPosition(int position) {
        // Choosing the position that is already selected returns early, so repeated taps do not
        // redraw the list.
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List data) {
        super.setNewData(data);
        if (null == data || data.isEmpty()) {
            selectedPosition = -1;
        } else {
            selectedPosition = 0;
        }
    }

    public CategoryFirstBean getSelectedItem() {
        int count = getItemCount();
        // An empty adapter or a selection of -1 returns null; any other position is passed to
        // getItem unchanged.
        int position = (count <= 0) ? -1 : selectedPosition;
        if (-1 == position) {
            return null;
        }
        return getItem(selectedPosition);
    }

    protected void bindCategoryFirst(BaseViewHolder helpter, CategoryFirstBean category) {
        helpter.setText(R.id.tv_name, category.getName());
        int position = helpter.getAdapterPosition();
        boolean isSelected = (selectedPosition == position) ? true : false;
        helpter.getView(R.id.tv_name)
            .setSelected(isSelected);

        helpter.setVisible(R.id.v_left_line, isSelected);
        helpter.setVisible(R.id.v_top_line, !isSelected);
    }

}
