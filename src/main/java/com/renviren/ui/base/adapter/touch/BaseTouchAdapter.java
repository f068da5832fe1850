/*
 * Keeps a list of items behind a RecyclerView whose rows can be reordered by dragging. Each bind
 * wires row and child click listeners that read the item at the row's current position, then hands
 * binding to subclasses. An item touch callback calls onItemSelected, onItemMoved and onItemClear
 * in drag order: selection enlarges the row, each move shifts the item in mItems and sets moved,
 * and clearing restores the scale and reports moved to OnItemChangeCallback. The add, insert,
 * replace and remove methods change mItems and send the matching change notifications.
 */
package com.renviren.ui.base.adapter.touch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.ui.listener.OnItemChangeCallback;

import app.ui.drag.ViewHolderMoveListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTouchAdapter<T, VH extends BaseItemTouchHolder> extends RecyclerView.Adapter<VH> implements ViewHolderMoveListener {

    public List<T> mItems;
    public OnItemClickListener2 itemClickListener;
    public OnItemChildClickListener2 childClickListener;
    public OnItemChangeCallback itemChangeCallback;

    /**
     * Ids of child views that get the child click listener on each bind; set them through
     * setChildClickIds before rows are bound.
     */
    public List<Integer> childClickIds;
    /**
     * Set by any move during a drag and cleared only after the change callback has been told about
     * it.
     */
    public boolean moved = false;

    public BaseTouchAdapter() {
        mItems = new ArrayList<>();
    }

    @Override
    public @NonNull VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets a BaseItemTouchHolder inflated from the single layout returned by
        // getItemLayoutId.
        return (VH) new BaseItemTouchHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false));
    }

    public abstract int getItemLayoutId();

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        // Listeners read the holder's current adapter position when clicked rather than the bound
        // position, so a row moved by dragging still reports its own item.
        holder.view.setOnClickListener(v -> {
            if (itemClickListener == null) {
                return;
            }
            itemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition(), mItems.get(holder.getAbsoluteAdapterPosition()));
        });
        if (childClickIds != null && childClickIds.size() > 0) {
            for (Integer integer : childClickIds) {
                // Each registered id must exist in the row layout, since the view found is used
                // directly.
                holder.getView(integer).setOnClickListener(v -> {
                    if (childClickListener == null) {
                        return;
                    }
                    childClickListener.onChildClick(v, holder.getAbsoluteAdapterPosition(), mItems.get(holder.getAbsoluteAdapterPosition()));
                });
            }
        }

        bindItem(holder, position, mItems.get(position));
    }

    public abstract void bindItem(BaseItemTouchHolder holder, int position, T item);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // The base implementation calls the two-argument onBindViewHolder, so click wiring and
        // bindItem run before bindItemWithPayloads.
        super.onBindViewHolder(holder, position, payloads);
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        bindItemWithPayloads(holder, position, mItems.get(position), payloads);
    }

    public abstract void bindItemWithPayloads(BaseItemTouchHolder holder, int position, T t, List payloads);

    @Override
    public void onItemSelected(RecyclerView.ViewHolder holder) {
        // Enlarges the picked-up row to 1.2 times its size until onItemClear resets it.
        holder.itemView.setScaleX(1.2f);
        holder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getAbsoluteAdapterPosition();
        int toPosition = to.getAbsoluteAdapterPosition();
        // Removing and reinserting shifts the items in between; moving from 1 to 3 in [A,B,C,D]
        // gives [A,C,D,B].
        if (fromPosition < mItems.size() && toPosition < mItems.size()) {
            T toItem = mItems.get(fromPosition);
            mItems.remove(fromPosition);
            mItems.add(toPosition, toItem);
            notifyItemMoved(fromPosition, toPosition);
        }
        // Set even when a position is out of range.
        moved = true;
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);

        // The flag is cleared only here, so without a callback it stays true across drags.
        if (itemChangeCallback != null) {
            itemChangeCallback.onItemChanged(moved, holder.getAbsoluteAdapterPosition());
            moved = false;
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener2 childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setOnItemChangeCallback(OnItemChangeCallback changeCallback) {
        this.itemChangeCallback = changeCallback;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public List<T> getItems() {
        // Creates the list on demand so callers get a non-null list.
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        return mItems;
    }

    /**
     * 增加新的data数据。
     */
    public void addItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        // The input is copied into a new list first; with 3 items held and 2 added, the inserted
        // range starts at 5 - 2 = 3 with count 2.
        mItems.addAll(new ArrayList<>(items));
        notifyItemRangeInserted(mItems.size() - items.size(), items.size());
    }

    public void addData(T item) {
        if (item == null) {
            return;
        }
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        // The first item goes through replaceItems, which refreshes the whole list instead of
        // sending a one-row insert.
        if (mItems.isEmpty()) {
            List<T> data = new ArrayList<>();
            data.add(item);
            replaceItems(data);
            return;
        }

        int position = mItems.size();
        mItems.add(item);
        notifyItemRangeInserted(position, 1);
    }

    /**
     * 增加指定位置插入数据， 可以是批量。
     */
    public void insertItems(int position, List<T> items) {
        if (position < 0 || items == null || items.isEmpty()) {
            return;
        }
        // With nothing held, the position is ignored and the items are appended.
        if (mItems == null || mItems.isEmpty()) {
            addItems(items);
            return;
        }
        // A position equal to the size is rejected, so appending to a filled list needs addItems.
        if (position >= mItems.size()) {
            return;
        }
        mItems.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
        notifyItemRangeChanged(items.size(), mItems.size() - items.size());
    }

    /**
     * 替换已加载的list
     */
    public void replaceItems(List<T> items) {
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        mItems.clear();
        if (items == null) {
            return;
        }
        mItems.addAll(new ArrayList<>(items));
        notifyDataSetChanged();
    }

    /**
     * 删除指定位置
     */
    public void removeItem(int position) {
        if (position >= mItems.size()) {
            return;
        }
        mItems.remove(position);
        // Removing the last item sends a full refresh. Otherwise the rows after the removed one
        // are rebound so their bound positions stay current.
        if (mItems.size() == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mItems.size() - position);
        }
    }

    public void setChildClickIds(int... ids) {
        if (childClickIds == null) {
            childClickIds = new ArrayList<>();
        }
        // Each call replaces the earlier ids; rows already bound keep their old listeners until
        // rebound.
        childClickIds.clear();
        for (int id : ids) {
            childClickIds.add(id);
        }
    }

    /**
     * Receives the clicked view, the row's current adapter position and the item at that position.
     */
    public interface OnItemClickListener2 {
        void onItemClick(View view, int position, Object data);
    }

    public interface OnItemChildClickListener2 {
        void onChildClick(View view, int position, Object data);
    }
}
