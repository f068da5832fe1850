/*
 * Generic RecyclerView adapter that keeps its rows in mData and inflates one layout from
 * getLayoutId for every row. Each row gets a BaseItemTouchHolder, and binding is handed to the
 * subclass through onItemBindViewHolder. The data helpers change mData and send the matching
 * notify calls. The ItemTouchHelperAdapter methods are driven by a drag helper such as
 * SimpleItemTouchHelperCallback: moves and dismissals change mData and set changed, and
 * onItemClear reports that flag to mOnItemChangeCallback and resets it. Row and child click
 * listeners are attached again on every bind.
 */
package com.renviren.widget.recyclerview.touch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.ui.fragment.creation.adapter.base.BaseItemTouchAdapter;
import com.renviren.ui.fragment.creation.adapter.base.BaseItemTouchHolder;

import com.renviren.ui.listener.OnItemChangeCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTouchAdapter<T, VH extends BaseItemTouchHolder>
        extends RecyclerView.Adapter<VH> implements ItemTouchHelperAdapter {

    public List<T> mData = new ArrayList<>();
    /**
     * changed is set by onItemMove and onItemDissmiss. It is reset only inside onItemClear, and
     * only when mOnItemChangeCallback is set.
     */
    public boolean changed = false;
    /**
     * These are view ids from addChildClickListener; each bind gives the matching child views a
     * click listener that calls mOnItemChildClickListener.
     */
    public List<Integer> clickViews;

    public BaseItemTouchAdapter.OnItemClickListener mOnItemClickListener;
    public BaseItemTouchAdapter.OnItemChildClickListener mOnItemChildClickListener;
    public OnItemChangeCallback mOnItemChangeCallback;

    //---------------------------------------------------------
    //------------------------- 设置相关监听器 ------------------------
    //---------------------------------------------------------

    public void setOnItemChangeCallback(OnItemChangeCallback itemChangeCallback) {
        mOnItemChangeCallback = itemChangeCallback;
    }

    public void setOnItemClickListener(@Nullable BaseItemTouchAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable BaseItemTouchAdapter.OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    //---------------------------------------------------------
    //------------------------- 数据相关 ----------------------------
    //---------------------------------------------------------

    public List<T> getDatas() {
        // The list is rebuilt if it is null, so callers always get a list. It is the live list, so
        // edits made through it send no notify calls.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        return mData;
    }

    public void setDatas(List<T> datas) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // The items are copied into the existing list, so later edits to the caller's list do not
        // reach the adapter. datas must not be null.
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public void addData(T data) {
        if (data == null) {
            return;
        }

        if (mData == null) {
            mData = new ArrayList<>();
        }

        // The first item added to an empty list causes a full refresh. Otherwise one row is
        // inserted at the old size: with 3 items, the new one is inserted at index 3.
        if (mData.isEmpty()) {
            mData.add(data);
            notifyDataSetChanged();
        } else {
            int index = mData.size();
            mData.add(data);
            notifyItemRangeInserted(index, 1);
        }
    }

    public void addData(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }

        if (mData == null) {
            mData = new ArrayList<>();
        }

        if (mData.isEmpty()) {
            mData.addAll(datas);
            notifyDataSetChanged();
        } else {
            mData.addAll(datas);
            // The range starts at the new size minus the added count: 4 items plus 3 gives size 7,
            // so 3 rows are inserted from index 4.
            notifyItemRangeInserted(mData.size() - datas.size(), datas.size());
        }
    }

    public void addData(int position, List<T> datas) {
        if (position < 0) {
            return;
        }

        if (datas == null || datas.isEmpty()) {
            return;
        }

        // With no existing items, position is ignored and the items are simply appended.
        if (mData == null || mData.isEmpty()) {
            addData(datas);
        } else {
            //属于列表中间添加
            if (position >= mData.size()) {
                // A position at or past the current size adds nothing, so this overload cannot
                // append to a non-empty list.
                return;
            }
            mData.addAll(position, datas);
            notifyItemRangeInserted(position, datas.size());
            notifyItemRangeChanged(datas.size(), mData.size() - datas.size());
        }
    }

    /**
     * 数据数量等于 dataSize 时全局刷新
     *
     * @param dataSize 比较用的数据数量
     */
    public void compatibilityDataSizeChanged(int dataSize) {
        if (this.mData.size() == dataSize) {
            notifyDataSetChanged();
        }
    }

    public void removeData(int position) {
        // position must not be negative; indexes at or past the size are ignored.
        if (position >= mData.size()) {
            return;
        }
        mData.remove(position);
        // Removing the last remaining item causes a full refresh.
        if (mData.size() == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            // Later items are rebound so their binds get the new positions. Example:
            // removing index 1 of 5 rebinds indexes 1 to 3.
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }


    // ---------------------------------------------------------
    // ------------------------- 内部回调实现 ------------------------
    // ---------------------------------------------------------

    // ---------------------------------
    // ------------ Adapter ------------
    // ---------------------------------

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever viewType is. It is not attached to the
        // parent here because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // Subclasses always receive a plain BaseItemTouchHolder; the cast to VH is unchecked.
        return (VH) new BaseItemTouchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        View itemView = holder.rootView;
        // The lambdas read the holder's current position, so a click after a move or dismiss
        // reports the row's own item.
        itemView.setOnClickListener(v -> {
            if (mOnItemClickListener == null) {
                return;
            }
            mOnItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition(), mData.get(holder.getAbsoluteAdapterPosition()));
        });

        // Child listeners are attached on every bind, so ids added after a row was bound take
        // effect at its next bind.
        if (clickViews != null && clickViews.size() > 0) {
            for (Integer clickView : clickViews) {
                holder.getView(clickView).setOnClickListener(v -> {
                    if (mOnItemChildClickListener == null) {
                        return;
                    }
                    mOnItemChildClickListener.onItemChildClick(v, holder.getAbsoluteAdapterPosition(), mData.get(holder.getAbsoluteAdapterPosition()));
                });
            }
        }

        // The subclass gets the bind-time position and the item at that index.
        onItemBindViewHolder(holder, position, mData.get(position));
    }

    // ---------------------------------
    // ------------ Touch -------------
    // ---------------------------------

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        // This undoes the 1.2 scale that onItemSelect applies while a row is held.
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);

        if (mOnItemChangeCallback != null) {
            mOnItemChangeCallback.onItemChanged(changed, holder.getAbsoluteAdapterPosition());
            changed = false;
        }
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder holder) {
        // The swiped row's current position is removed and changed is set for the next
        // onItemClear.
        int fromPosition = holder.getAbsoluteAdapterPosition();
        mData.remove(fromPosition);
        notifyItemRemoved(fromPosition);
        changed = true;
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder toHolder) {
        int fromPosition = fromHolder.getAbsoluteAdapterPosition();
        int toPosition = toHolder.getAbsoluteAdapterPosition();
        // The move happens only when both positions lie within mData. The item is removed and
        // reinserted at the target, as notifyItemMoved shows it: [A,B,C] moving 0 to 2 gives [B,C,A].
        if (fromPosition < mData.size() && toPosition < mData.size()) {
            mData.add(toPosition, mData.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }
        // onItemClear runs before changed is set, so it reports the previous step. The first move
        // reports false and later moves report true. It also resets the dragged row's scale to 1.0
        // in the middle of the drag.
        onItemClear(fromHolder);
        changed = true;
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // The held row is drawn 1.2 times larger until onItemClear restores it.
        holder.itemView.setScaleX(1.2f);
        holder.itemView.setScaleY(1.2f);
    }

    // ---------------------------------------------------------
    // --------------------------- 抽象方法 ----------------------------
    // ---------------------------------------------------------

    public interface OnItemClickListener {
        /**
         * item单击点击事件
         *
         * @param view     点击的view
         * @param position 点击的位置
         * @param data     数据实体
         */
        void onItemClick(View view, int position, Object data);
    }

    public interface OnItemChildClickListener {
        /**
         * item 子view点击事件
         *
         * @param view     点击的view
         * @param position 点击的位置
         * @param data     数据实体
         */
        void onItemChildClick(View view, int position, Object data);
    }

    public abstract int getLayoutId();

    public abstract void onItemBindViewHolder(@NonNull BaseItemTouchHolder holder, final int position, T item);

    /**
     * Each call replaces the earlier id list; a call with no ids clears it, so no child listeners
     * are attached.
     */
    public void addChildClickListener(int... viewId) {
        if (clickViews == null) {
            clickViews = new ArrayList<>();
        }
        clickViews.clear();
        for (int i : viewId) {
            clickViews.add(i);
        }
    }
}
