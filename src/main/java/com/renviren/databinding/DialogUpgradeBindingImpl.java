/*
 * Connects the upgrade dialog layout to the fields of DialogUpgradeBinding. mapBindings fills a
 * nine-slot array, with slot 0 the root LinearLayout and slots 1 to 8 taken from sViewsWithIds.
 * The constructor hands those slots to the parent in the parent's argument order. The layout has
 * no expressions or includes, so invalidation only sets bit 0x1, and executeBindings only clears
 * it.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renviren.R;

public class DialogUpgradeBindingImpl extends DialogUpgradeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index must stay below the 9 passed to mapBindings; reusing an index would leave two
        // ids sharing one slot.
        sViewsWithIds.put(R.id.tv_new_version, 1);
        sViewsWithIds.put(R.id.tv_version_name, 2);
        sViewsWithIds.put(R.id.ll_btn, 3);
        sViewsWithIds.put(R.id.tv_close, 4);
        sViewsWithIds.put(R.id.v_ver_line, 5);
        sViewsWithIds.put(R.id.tv_update, 6);
        sViewsWithIds.put(R.id.v_hor_line, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public DialogUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DialogUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is not the slot order: slot 3, the button row, comes first. The two
        // View slots, 7 and 5, come last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (View) bindings[7]
            , (View) bindings[5]
            );
        // The root has no field in the parent, so it is read from slot 0 and kept here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the bit before requestRebind ensures the deferred pass sees pending
                // work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag is the only source of pending work, because no child bindings exist.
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
        synchronized(this) {
            // No views are updated, since the layout binds no values; the pass only marks the
            // binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag 0x1 = full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
