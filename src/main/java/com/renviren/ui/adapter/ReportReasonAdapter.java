/*
 * Shows report reasons with a single selection kept in selectedPosition, where -1 means none. Each
 * bind installs a fresh ReasonClickListener on the row text. That listener changes the selection
 * through the static accessors and refreshes the list, and convert then draws the selected row
 * with its tick.
 */
package com.renviren.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.ReportReasonBean;

public class ReportReasonAdapter extends BaseQuickAdapter<ReportReasonBean, BaseViewHolder> implements LoadMoreModule {

    public int selectedPosition = -1;

    public ReportReasonAdapter() {
        super(R.layout.item_report_reason);
    }

    public static int selectedPositionOf(ReportReasonAdapter adapter) {
        return adapter.selectedPosition;
    }

    /**
     * Returns the value it stored, so the call can be used as an expression.
     */
    public static int setSelectedPosition(ReportReasonAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ReportReasonBean item) {
        int position = holder.getAdapterPosition();
        holder.setText(R.id.tv_content, item.getName());
        boolean isSelected = position == selectedPosition;
        holder.getView(R.id.fl_content).setSelected(isSelected);
        holder.setGone(R.id.iv_tick, !isSelected);
        // The listener captures the position at bind time and is replaced on every bind, so it
        // matches the row's current position.
        holder.getView(R.id.tv_content).setOnClickListener(new ReasonClickListener(this, position));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
