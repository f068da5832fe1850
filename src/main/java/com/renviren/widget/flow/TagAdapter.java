package com.renviren.widget.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Makes the tag views of a TagFlowLayout, and keeps which tags are selected. */
public abstract class TagAdapter<T> {
    private List<T> items;
    private final Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter() {
        this(new ArrayList<>());
    }

    /** The list is kept as given: notifyDataChanged shows its current content. */
    public TagAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** A tag became selected; view is its tag view. */
    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setList(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        selected.clear();
        notifyDataChanged();
    }

    /** The tags shown selected (positions). */
    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        if (positions != null) selected.addAll(positions);
        notifyDataChanged();
    }

    public Set<Integer> getSelectedList() {
        return selected;
    }

    /** Turns the tag at position selected, or back to not selected. */
    public void setSelected(int position, T item) {
        View view = layout == null ? null : layout.getChildAt(position);
        if (selected.remove(position)) {
            if (view != null) unSelected(position, view);
        } else {
            selected.add(position);
            if (view != null) onSelected(position, view);
        }
    }

    public void notifyDataChanged() {
        if (layout != null) layout.onChanged();
    }
}
