/*
 * Connects the welfare dialog layout to the fields of DialogWelfareBinding. mapBindings fills a
 * three-slot array: the root ConstraintLayout in slot 0, the welfare image in 1 and the close
 * image in 2. With no expressions or includes, the rebind cycle only sets bit 0x1 and clears it
 * again.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renviren.R;

public class DialogWelfareBindingImpl extends DialogWelfareBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both indices fit within the 3 slots passed to mapBindings.
        sViewsWithIds.put(R.id.iv_welfare, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public DialogWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogWelfareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the close image, goes first and slot 1 second, matching the parent constructor's
        // argument order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            );
        // The root is read from slot 0 and kept here, then its tag is cleared.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing them; 0x1 is the only bit this class
                // checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to zero is all the pass does, because no views take bound values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag 0x1 = full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
