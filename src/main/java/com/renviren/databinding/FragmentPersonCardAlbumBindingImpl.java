/*
 * Binds an album layout whose root ConstraintLayout contains one RecyclerView and no expressions.
 * mapBindings fills a two-slot array, with the root at 0 and rv_album at 1. The second constructor
 * casts the slots and passes them up, and invalidateAll then schedules a first pass. dirtyFlags is
 * guarded by the instance lock; invalidateAll sets it to 0x1 and executeBindings clears it, with
 * nothing else to apply.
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

public class FragmentPersonCardAlbumBindingImpl extends FragmentPersonCardAlbumBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.rv_album, 1);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 0x1.
     */
    public long dirtyFlags = -1L;

    public FragmentPersonCardAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The size 2 must exceed the highest slot in sViewsWithIds, which is 1 here, or the
        // RecyclerView has nowhere to go.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public FragmentPersonCardAlbumBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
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
        // No local fields are observed, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
