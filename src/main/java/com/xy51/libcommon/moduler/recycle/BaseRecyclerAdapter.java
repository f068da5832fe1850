package com.xy51.libcommon.moduler.recycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xy51.libcommon.widget.recycle.SmartViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A one-layout list adapter: subclasses bind each item in onBindItem; refresh replaces the items. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {
    private final List<T> items = new ArrayList<>();
    private final int layoutId;
    private AdapterView.OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Collection<T> items, int layoutId) {
        if (items != null) this.items.addAll(items);
        this.layoutId = layoutId;
    }

    protected abstract void onBindItem(SmartViewHolder holder, T data, int position);

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SmartViewHolder(v, (p, view, position, id) -> {
            if (itemClickListener != null) itemClickListener.onItemClick(p, view, position, id);
        });
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        holder.setSavedPosition(position);
        onBindItem(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public BaseRecyclerAdapter<T> refresh(Collection<T> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        notifyDataSetChanged();
        return this;
    }
}
