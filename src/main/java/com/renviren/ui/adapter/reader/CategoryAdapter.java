/*
 * Lists TxtChapter entries as a chapter catalog. It highlights the row whose chapter id equals
 * selectedChapterId and picks a color selector according to night mode. Both setters store the new
 * state and then call notifyDataSetChanged, so every visible row rebinds through convert with that
 * state.
 */
package com.renviren.ui.adapter.reader;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.widget.reader.TxtChapter;

public class CategoryAdapter extends BaseQuickAdapter<TxtChapter, BaseViewHolder> implements LoadMoreModule {
    public boolean nightMode;
    /**
     * Starts at -1, so until a selection is set only a chapter whose id is -1 would be
     * highlighted.
     */
    public int selectedChapterId = -1;

    public CategoryAdapter(boolean nightMode) {
        // A null list starts the adapter with no rows; chapters arrive later through the adapter's
        // data methods.
        super(R.layout.item_novel_detail_catalog, null);
        this.nightMode = nightMode;
    }

    public void setSelectedChapterId(int chapterId) {
        this.selectedChapterId = chapterId;
        // A full refresh is used because the previously selected row must also lose its highlight,
        // and its position is not tracked.
        notifyDataSetChanged();
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TxtChapter item) {
        int id = item.getChapterId();
        holder.setText(R.id.tv_title, item.getTitle());
        TextView title = holder.getView(R.id.tv_title);
        // Both selectors are color state lists, so the setSelected call below switches the title
        // to the selector's selected color.
        title.setTextColor(nightMode ? holder.itemView.getResources().getColorStateList(R.color.selector_text_night_select_white) :
                holder.itemView.getResources().getColorStateList(R.color.selector_text_black_select_primary));

        boolean selected = selectedChapterId == id;
        title.setSelected(selected);
        // Bold is set for the selected row and reset to normal otherwise, because recycled holders
        // keep the style from their last bind.
        title.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }
}
