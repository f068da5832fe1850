package com.renviren.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A FlowLayout whose children are the tag views of its TagAdapter. */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        /** true when the click was handled. */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null && this.adapter.layout == this) this.adapter.layout = null;
        this.adapter = adapter;
        if (adapter != null) adapter.layout = this;
        onChanged();
    }

    void onChanged() {
        removeAllViews();
        if (adapter != null) bind(adapter);
    }

    private <T> void bind(TagAdapter<T> a) {
        for (int i = 0; i < a.getCount(); i++) {
            final int position = i;
            View tag = a.getView(this, i, a.getItem(i));
            addView(tag);
            if (a.getSelectedList().contains(i)) a.onSelected(i, tag);
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
            });
        }
    }
}
