/*
 * Binds a post layout whose root ConstraintLayout holds a single RecyclerView and no expressions.
 * mapBindings fills two slots, the root at 0 and rv_post at 1. The second constructor passes the
 * RecyclerView to the superclass, keeps the root, and calls invalidateAll to schedule a first
 * pass. dirtyFlags is the only state: it is set to 0x1 on invalidation and cleared by
 * executeBindings, both under the instance lock.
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

public class FragmentPersonCardPostBindingImpl extends FragmentPersonCardPostBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.rv_post, 1);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll makes the value 0x1.
     */
    public long dirtyFlags = -1L;

    public FragmentPersonCardPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The array size 2 covers the root plus slot 1 from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public FragmentPersonCardPostBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
