/*
 * Shows strings as selectable labels, marking each row selected from a position-keyed
 * SparseBooleanArray that resetSelections creates or empties.
 */
package com.renviren.ui.adapter;

import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;

public class ImageLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    public ImageLabelAdapter() {
        super(R.layout.item_image_label);
        resetSelections();
    }

    /**
     * Keys are adapter positions, not items, so a state stays with its position when items move;
     * positions never set read as false, meaning unselected.
     */
    public SparseBooleanArray selectionStates;

    public final void resetSelections() {
        if (selectionStates == null) {
            selectionStates = new SparseBooleanArray();
        } else {
            selectionStates.clear();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_label, item);
        int position = holder.getAdapterPosition();
        holder.getView(R.id.fl_item).setSelected(selectionStates.get(position));
    }

}
