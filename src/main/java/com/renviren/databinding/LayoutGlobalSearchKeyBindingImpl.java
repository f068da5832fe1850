/*
 * Binds the search-key layout to typed view references and uses no data variables. The static
 * table gives each view id a slot from 1 to 13. The short constructor lets mapBindings fill a
 * 14-slot array from the inflated tree, with the root in slot 0. The long constructor casts each
 * slot and passes them to the superclass constructor in its parameter order. mDirtyFlags holds the
 * rebind state: invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings only clears it, since no view values are set here.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renviren.R;
import com.renviren.widget.flow.TagFlowLayout;

public class LayoutGlobalSearchKeyBindingImpl extends
        LayoutGlobalSearchKeyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings builds. Each view must have the type the
        // long constructor casts it to, or that cast throws ClassCastException; for example,
        // fl_history in slot 6 must be a TagFlowLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_search_history, 1);
        sViewsWithIds.put(R.id.tv_search_history, 2);
        sViewsWithIds.put(R.id.iv_history_order_asc, 3);
        sViewsWithIds.put(R.id.iv_history_order_desc, 4);
        sViewsWithIds.put(R.id.tv_clear_hot_words, 5);
        sViewsWithIds.put(R.id.fl_history, 6);
        sViewsWithIds.put(R.id.cl_recommend_circle, 7);
        sViewsWithIds.put(R.id.tv_hot_circle, 8);
        sViewsWithIds.put(R.id.tv_circle_square, 9);
        sViewsWithIds.put(R.id.fl_circle_hot, 10);
        sViewsWithIds.put(R.id.cl_recommend_activity, 11);
        sViewsWithIds.put(R.id.tv_circle_activity, 12);
        sViewsWithIds.put(R.id.fl_circle_active, 13);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 1; any
     * non-zero value means a binding pass is still owed.
     */
    public long mDirtyFlags = -1L;

    public LayoutGlobalSearchKeyBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14,
                sIncludes, sViewsWithIds));
    }

    public LayoutGlobalSearchKeyBindingImpl(DataBindingComponent bindingComponent,
                                            View root, Object[] bindings) {
        // Arguments follow the order the superclass constructor declares, not slot order: slot 11
        // comes first, and the root ScrollView from slot 0 is the ninth argument.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[1],
                (TagFlowLayout) bindings[13], (TagFlowLayout) bindings[10],
                (TagFlowLayout) bindings[6], (ImageView) bindings[3],
                (ImageView) bindings[4], (ScrollView) bindings[0],
                (TextView) bindings[12], (TextView) bindings[9],
                (TextView) bindings[5], (TextView) bindings[8],
                (TextView) bindings[2]);
        // Clears the root's plain view tag, which mapBindings reads while collecting views, so it
        // does not stay on the view after binding.
        this.defaultContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flags; no view is written, so this just ends the pending state that
            // invalidateAll set.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
