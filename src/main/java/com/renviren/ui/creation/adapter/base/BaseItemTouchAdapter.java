/*
 * Generic RecyclerView adapter that owns an item list, inflates getLayoutId() for every row and
 * leaves binding to subclasses through bindItem. Click listeners are attached only for view ids
 * registered with setClickViewIds before the rows are bound. It also serves as the drag callback:
 * onItemMove reorders the list and marks it moved, and onItemRelease reports that flag to
 * touchListener and then clears it.
 */
package com.renviren.ui.creation.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.touch.DragTouchListener;
import app.core.module.drag.ItemTouchCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemTouchAdapter<T, VH extends BaseItemTouchHolder> extends RecyclerView.Adapter<VH> implements ItemTouchCallback {

    public DragTouchListener touchListener;

    public boolean moved = false;

    public ItemClickListener itemClickListener;

    public abstract int getLayoutId();

    public abstract void bindItem(BaseItemTouchHolder holder, int position, T item);

    public List<Integer> clickViewIds;

    public List<T> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Guards against binding when the list is empty or null.
        if (items == null || items.isEmpty()) return;
        bindItem(holder, position, items.get(position));
        if (clickViewIds != null && clickViewIds.size() > 0) {
            for (Integer clickViewId : clickViewIds) {
                // Every registered id gets a listener that reports the row's current position and
                // item.
                holder.getView(clickViewId).setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition(), items.get(holder.getAbsoluteAdapterPosition()));
                    }
                });
            }
        }
    }

    public void addData(T item) {
        // The new item goes at the end, so its index is the old size; with 4 items it is inserted
        // at 4.
        int start = items.size();
        items.add(item);
        notifyItemRangeInserted(start, 1);
    }


    public void removeItem(int position) {
        // Positions at or past the end are ignored.
        if (position >= items.size()) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // Every view type inflates the same layout and is wrapped in a BaseItemTouchHolder.
        return (VH) new BaseItemTouchHolder(view);
    }

    public void setClickViewIds(int... ids) {
        if (clickViewIds == null) {
            clickViewIds = new ArrayList<>();
        }
        // Replaces any earlier ids instead of appending; the change affects only rows bound
        // afterwards.
        clickViewIds.clear();
        for (int id : ids) {
            clickViewIds.add(id);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Worked example: moving 0 to 2 in [A, B, C] removes A to give [B, C], then inserts it at
        // 2 to give [B, C, A].
        if (fromPosition >= items.size() || toPosition >= items.size()) {
            return;
        }
        T item = items.get(fromPosition);
        items.remove(fromPosition);
        items.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
        // Stays true across several moves in one drag until onItemRelease clears it.
        moved = true;
    }

    @Override
    public void onItemRelease(int fromPosition) {
        // moved is reset only when a touchListener is set, so without one the flag carries over to
        // later drags.
        if (touchListener != null) {
            touchListener.onDragFinished(moved, fromPosition);
            moved = false;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {

        void onItemClick(View view, int position, Object item);
    }

    public void setTouchListener(DragTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * The contents are copied into the adapter's own list, so later edits to the caller's list are
     * not seen.
     */
    public void setItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; direct edits need a matching notify call to update the view.
     */
    public List<T> getItems() {
        return items;
    }
}
