/*
 * Shows interest labels as strings and marks a row selected when the sparse array holds true for
 * its adapter position. In this class, resetSelectionState only clears entries and convert only
 * reads them; a position with no entry reads as false.
 */
package com.renviren.ui.adapter;

import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;

public class InterestLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    public SparseBooleanArray selectedStates;

    public InterestLabelAdapter() {
        super(R.layout.item_interest_label);
        resetSelectionState();
    }

    /**
     * Reuses an existing array, so any code holding the selectedStates reference sees the cleared
     * state.
     */
    public final void resetSelectionState() {
        if (selectedStates == null) {
            selectedStates = new SparseBooleanArray();
        } else {
            selectedStates.clear();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_label, item);
        int position = holder.getAdapterPosition();
        boolean selected = selectedStates.get(position);
        holder.getView(R.id.fl_item).setSelected(selected);
    }
}
