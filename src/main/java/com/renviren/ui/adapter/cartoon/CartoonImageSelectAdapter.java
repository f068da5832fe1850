/*
 * A grid of cartoon images the user can select. A SparseBooleanArray stores each row's selection;
 * item clicks, selectAll and the data-replacing methods change it. Each change ends by reporting
 * the select-all flag and the selected count to the listener. Rows read their state back when
 * bound, and getSelectedItems turns true entries into items.
 */
package com.renviren.ui.adapter.cartoon;

import android.util.SparseBooleanArray;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.CartoonImageBean;

import app.ui.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CartoonImageSelectAdapter extends BaseQuickAdapter<CartoonImageBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Selection is keyed by adapter position, not by item. Adding data leaves existing entries
     * in place; replacing data clears them.
     */
    public SparseBooleanArray selectedMap;
    public SelectChangeListener listener;

    public CartoonImageSelectAdapter(SelectChangeListener listener) {
        super(R.layout.item_cartoon_image_select);
        this.listener = listener;
        // The entry is toggled first, so updateSelectState counts the new state.
        setOnItemClickListener((adapter, view, position) -> {
            toggleSelect(position);
            updateSelectState();
        });

        selectedMap = new SparseBooleanArray();
    }

    @Override
    public void addData(@NonNull Collection<? extends CartoonImageBean> newData) {
        // New rows start with no entry, so select-all becomes false once items are added after a
        // full selection. For example, 3 selected rows plus 2 added rows report a count of 3 and
        // select-all false.
        super.addData(newData);
        updateSelectState();
    }

    public List<CartoonImageBean> getSelectedItems() {
        List<CartoonImageBean> beans = new ArrayList<>();
        // Positions with no entry read as false, so only explicitly selected rows are returned.
        for (int i = 0, count = getItemCount(); i != count; ++i) {
            if (!selectedMap.get(i)) continue;
            CartoonImageBean item = getItem(i);
            beans.add(item);
        }
        return beans;
    }

    @Override
    public void setList(@Nullable Collection<? extends CartoonImageBean> list) {
        // Clearing before the replace stops old positions from marking rows in the new data as
        // selected.
        selectedMap.clear();
        super.setList(list);
        updateSelectState();
    }

    @Override
    public void setNewData(@Nullable List<CartoonImageBean> data) {
        selectedMap.clear();
        super.setNewInstance(data);
        updateSelectState();
    }

    public final void toggleSelect(int position) {
        // A missing entry reads as false, so the first toggle of a position selects it.
        boolean select = selectedMap.get(position);
        selectedMap.put(position, !select);
        notifyDataSetChanged();
    }

    public void selectAll(boolean select) {
        int allCount = getData().size();
        for (int i = 0, count = getData().size(); i != count; ++i) {
            selectedMap.put(i, select);
        }
        notifyDataSetChanged();
        // The count is reported directly as the full size or 0, without recounting the map.
        dispatchSelectChange(select, select ? allCount : 0);
    }

    /**
     * Reads every stored entry by index, whatever its key.
     */
    public final void updateSelectState() {
        int totalCount = selectedMap.size();
        boolean hasUnselected = false;
        int selectedCount = 0;
        for (int i = 0; i != totalCount; ++i) {
            boolean select = selectedMap.valueAt(i);
            if (!select) {
                hasUnselected = true;
            } else {
                ++selectedCount;
            }
        }
        int count = getItemCount();
        // Select-all needs no false entry and exactly as many true entries as items. With 3 items
        // and entries {0:true, 1:true}, the count is 2, not 3, so select-all is false. An empty
        // list with an empty map gives 0 == 0, so it reports select-all true.
        boolean selectAll = !hasUnselected && selectedCount == count;
        dispatchSelectChange(selectAll, selectedCount);
    }

    public final void dispatchSelectChange(boolean selectAll, int selectCount) {
        // Without a listener, changes are still stored but not reported.
        if (listener == null) return;
        listener.onSelectChanged(selectAll, selectCount);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CartoonImageBean item) {
        // The adapter position is the same key that the click handler passes to toggleSelect.
        int position = holder.getAdapterPosition();
        boolean isSelect = selectedMap.get(position);
        holder.getView(R.id.iv_select).setSelected(isSelect);

        ImageView img = holder.getView(R.id.iv_cover);
        ImageLoader.with(img)
                .load(item.getNarrowGraphPath())
                .placeholder(R.mipmap.img_placeholder)
                .into(img);
    }

    public interface SelectChangeListener {
        /**
         * 当选中状态改变时调用
         *
         * @param selectAll      是否全选
         * @param selectedCount 选中的item数量
         */
        void onSelectChanged(boolean selectAll, int selectedCount);
    }
}
