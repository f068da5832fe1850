/*
 * Shows cartoon images that the user selects by tapping, keeping a selected flag for each adapter
 * position in a SparseBooleanArray. Each tap toggles one position, redraws the list and tells the
 * SelectionListener whether every item is selected and how many are. addData and setNewData report
 * too, and setNewData clears all flags before the new list goes in. selectAll sets every flag at
 * once, and getSelectedItems maps the true flags back to their beans.
 */
package com.renviren.ui.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import com.xy51.libcommon.bean.CartoonImageBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CartoonImageSelectAdapter extends BaseQuickAdapter<CartoonImageBean, BaseViewHolder> {

    public interface SelectionListener {
        void onSelectionChanged(boolean selected, int selectedCount);
    }

    /**
     * Flags are keyed by position, not by bean, and a position with no key reads as false.
     */
    private SparseBooleanArray selectedStates;
    private SelectionListener selectionListener;

    public CartoonImageSelectAdapter(SelectionListener selectionListener) {
        super(R.layout.item_cartoon_image_select);
        this.selectionListener = selectionListener;
        setOnItemClickListener(new OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The toggle happens before the count, so the report already includes this tap.
                toggleSelection(position);
                notifySelectionChanged();
           }
        });
        selectedStates = new SparseBooleanArray();
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonImageBean item) {
        bindSelectableImage(helper, item);
    }

    @Override
    public void addData(Collection<? extends CartoonImageBean> allData) {
        // Added items start unselected because their positions have no flag, so a list that was
        // fully selected now reports false.
        super.addData(allData);
        notifySelectionChanged();
    }

    @Override
    public void setNewData(List data) {
        // Flags are cleared before the new list is set, so old positions do not carry a selection
        // over to new beans.
        selectedStates.clear();
        super.setNewData(data);
        notifySelectionChanged();
    }

    public List<CartoonImageBean> getSelectedItems() {
        List<CartoonImageBean> items = new ArrayList<>();
        int count = getItemCount();
        // Walks positions 0 to getItemCount - 1 and keeps the beans whose flag is true, in list
        // order.
        for (int index = 0;index != count;++index) {
            boolean isSelected = selectedStates.get(index);
            if (isSelected) {
                CartoonImageBean item = getItem(index);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 切换选中状态
     * @param position 切换选中状态对应Item的编号
     */
    private void toggleSelection(int position) {
        boolean oldSelection = selectedStates.get(position);
        selectedStates.put(position, !oldSelection);
        notifyDataSetChanged();
    }

    /**
     * 更新全部Item的选中状态，并通知外面选中状态发生了变化
     * @param seall true: 将全部Item设置成选中状态；false: 将全部Item设置成未选中状态
     */
    public void selectAll(boolean seall) {
        // Sets a flag for each data position and then reports either count or 0 directly, without
        // counting the flags again.
        int count = getData().size();
        for (int index = 0;index != count;++index) {
            selectedStates.put(index, seall);
        }
        notifyDataSetChanged();
        dispatchSelectionChanged(seall, seall ? count : 0);
    }

    /**
     * 通知Item的选中状态发生了变化
     */
    private void notifySelectionChanged() {
        int length = selectedStates.size();
        boolean all_selected = true;
        int selectedCount = 0;
        // Counts the true flags. all_selected stays true only if every stored flag is true, so a
        // false entry left by toggling an item off also makes it false.
        for (int index = 0;index != length;++index) {
            boolean isSelected = selectedStates.valueAt(index);
            all_selected = all_selected && isSelected;
            if (isSelected) {
                selectedCount++;
            }
        }
        int itemCount = getItemCount();
        // The count must also equal the item count, because positions never tapped have no entry.
        // With 3 items and flags {0:true, 1:true}, the count 2 does not equal 3, so the result is
        // false. With no items and no flags, the result is true with a count of 0.
        all_selected = all_selected && selectedCount == itemCount;
        dispatchSelectionChanged(all_selected, selectedCount);
    }

    private void dispatchSelectionChanged(boolean all_selected, int selectedCount) {
        // With no listener set, every report does nothing.
        if (null == selectionListener) {
            return;
        }
        selectionListener.onSelectionChanged(all_selected, selectedCount);
    }

    protected void bindSelectableImage(BaseViewHolder helper, CartoonImageBean cartoon) {
        int position = helper.getAdapterPosition();
        // The key is the holder's adapter position, the same position that item clicks toggle.
        boolean isSelected = selectedStates.get(position);
        helper.getView(R.id.iv_select)
            .setSelected(isSelected);
        ImageView image = helper.getView(R.id.iv_cover);
        String url = cartoon.getNarrowGraphPath();
        ImageLoader.with(image)
            .load(url)
            .placeholder(R.mipmap.img_placeholder)
            .into(image);
    }

}
