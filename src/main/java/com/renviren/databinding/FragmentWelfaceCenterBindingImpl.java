/*
 * Concrete data binding for the same layout. The constructor maps the inflated views into a
 * two-slot array, takes the root ConstraintLayout and the included header binding from it, and
 * then marks everything dirty. Dirty state lives in mDirtyFlags, where bit 0x1 tracks the header
 * and bit 0x2 forces a full rebind. invalidateAll, onFieldChange and executeBindings set and clear
 * these bits, and each of these steps is also passed on to the included header binding.
 */
package com.renviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentWelfaceCenterBindingImpl extends FragmentWelfaceCenterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The root view at index 0 holds one include, which mapBindings places at slot 1 of the
        // bindings array using the header layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"include_common_head_layout"},
            new int[] {1},
            new int[] {com.renviren.R.layout.include_common_head_layout});
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentWelfaceCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentWelfaceCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the included header is watched as local field 0,
        // which onFieldChange routes to onCommonHeadChanged.
        super(bindingComponent, root, 1
            , (com.renviren.databinding.IncludeCommonHeadLayoutBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag on the root layout and then calling setRootTag links the root view to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run right after super, so mDirtyFlags is all ones at this point;
        // invalidateAll then replaces it with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending 0x1 header bit is dropped,
                // since 0x2 already means rebind everything.
                mDirtyFlags = 0x2L;
        }
        commonHeadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, even when this binding's own flags are zero.
        if (commonHeadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonHeadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCommonHeadChanged((com.renviren.databinding.IncludeCommonHeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onCommonHeadChanged(com.renviren.databinding.IncludeCommonHeadLayoutBinding CommonHead, int fieldId) {
        switch (fieldId) {
            // any field of the included layout changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so a change that arrives
            // during executeBindingsOn sets a fresh bit that the next pass sees.
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonHeadLayout);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonHead
        flag 1 (0x2L): null
    flag mapping end*/
}
