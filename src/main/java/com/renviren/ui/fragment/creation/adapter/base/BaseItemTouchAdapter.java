/*
 * Generic RecyclerView adapter over the public list data; it inflates every row from getLayoutId
 * into a BaseItemTouchHolder, wires row and child-view clicks, then hands per-item binding to
 * onItemBindViewHolder. As an OnItemTouchCallback it reorders data in onItemMove and records the
 * change in dataChanged. onItemDrop reports that flag with the order id to dragListener, then
 * clears it. Subclasses supply the layout and the binding. The click, child-click and drag
 * listeners are optional fields, checked for null when each event happens.
 */
package com.renviren.ui.fragment.creation.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.core.main.listener.OnItemDragListener;
import app.core.main.listener.OnItemTouchCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemTouchAdapter<T, VH extends BaseItemTouchHolder>
        extends RecyclerView.Adapter<VH>
        implements OnItemTouchCallback {

    /**
     * Backing rows; onItemMove reorders this list in place.
     */
    public List<T> data = new ArrayList<>();
    /**
     * Each id is looked up through holder.getView on every bind and gets a click listener set on
     * the result directly, so every id must exist in the row layout.
     */
    public List<Integer> childClickIds;

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(BaseItemTouchHolder holder, final int position) {
        // With an empty list no listeners are attached and the subclass binding is skipped.
        if (null == data || data.isEmpty()) {
            return;
        }

        // The item is read with data.get(position) when the click happens, using the position
        // captured at bind time.
        holder.rootView.setOnClickListener(view -> {
            if (null == itemClickListener) {
                return;
            }

            itemClickListener.onItemClick(view, position, data.get(position));
        });

        if (null != childClickIds && childClickIds.size() > 0) {
            for (Integer childClickId : childClickIds) {
                holder.getView(childClickId).setOnClickListener(view -> {
                    if (null == childClickListener) {
                        return;
                    }

                    childClickListener.onItemChildClick(view, position, data.get(position));
                });
            }
        }

        // The subclass binds after the click wiring, so it can replace those listeners on the same
        // views.
        onItemBindViewHolder(holder, position, data.get(position));
    }

    public abstract void onItemBindViewHolder(BaseItemTouchHolder holder, final int position, final T item);

    public abstract int getLayoutId();

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored: every row comes from the same layout and the same holder class.
        return (VH) new BaseItemTouchHolder(LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false));
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Example with 5 items: moving 1 to 3 removes the item at 1 and inserts it at 3. A move
        // where either index is 5 or more is ignored.
        if (fromPosition < this.data.size() && toPosition < this.data.size()) {
            T data = this.data.get(fromPosition);
            this.data.remove(fromPosition);
            this.data.add(toPosition, data);
            // Refreshes the whole list rather than only the moved rows.
            notifyDataSetChanged();
            dataChanged = true;
        }
    }

    public OnItemDragListener dragListener;

    @Override
    public void onItemDrop(int orderId) {
        if (null != dragListener) {
            // The flag is cleared only when a listener is present, so with no dragListener it
            // stays true across drops.
            dragListener.onDragFinished(dataChanged, orderId);
            dataChanged = false;
        }
    }

    /**
     * Set by any accepted move and cleared once it has been reported on drop.
     */
    public boolean dataChanged = false;

    public OnItemClickListener itemClickListener;
    public OnItemChildClickListener childClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, @Nullable Object data);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position, @Nullable Object data);
    }
}
