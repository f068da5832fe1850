/*
 * Builds the search tip list binding and uses no data variables. mapBindings fills a 2-slot array
 * with the root at 0 and rv_tips at 1. The long constructor passes the root up as tipContainer and
 * the RecyclerView as rvTip. invalidateAll sets mDirtyFlags and schedules a rebind,
 * hasPendingBindings reports non-zero flags, and executeBindings clears them without setting any
 * view values.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;

public class LayoutSearchTipListBindingImpl extends LayoutSearchTipListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_tips, 1);
    }

    public long mDirtyFlags = -1L;

    public LayoutSearchTipListBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 slots: the root plus the single id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    public LayoutSearchTipListBindingImpl(DataBindingComponent bindingComponent,
                                          View root, Object[] bindings) {
        // The root is passed up as tipContainer, so its tag is cleared through the parent's field
        // below.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[1]
        );
        this.tipContainer.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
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
            // Resets only the flags, so hasPendingBindings becomes false without any view being
            // written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
