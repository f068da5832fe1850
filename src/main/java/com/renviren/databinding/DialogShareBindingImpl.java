/*
 * Connects the share dialog layout to the fields of DialogShareBinding and forwards each rebind
 * step to the included share layout. mapBindings fills a three-slot array: slot 0 is the root,
 * slot 1 the included binding and slot 2 the card image. The layout has no expressions of its own,
 * so the lifecycle, invalidation and execution methods mostly pass through to shareLayout.
 * mDirtyFlags records whether this binding itself owes a pass.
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
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;
import com.renviren.R;

public class DialogShareBindingImpl extends DialogShareBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside view 0, the root, and its binding goes to slot 1 of the 3-slot
        // array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_share"},
            new int[] {1},
            new int[] {R.layout.layout_share});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_card, 2);
    }

    public DialogShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange handles as id 0 for
        // shareLayout.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (LayoutShareBinding) bindings[1]
            );
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2, the full-rebind bit, rather than OR-ing it in drops any 0x1 bit,
                // because a full pass covers that too.
                mDirtyFlags = 0x2L;
        }
        shareLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside the lock, so pending work in shareLayout alone still counts
        // as pending.
        if (shareLayout.hasPendingBindings()) {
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
        shareLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShareLayout((LayoutShareBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeShareLayout(LayoutShareBinding ShareLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true to ask for a rebind; any
        // other field id changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clearing the flags before running the child means a change that arrives during the
        // child's pass sets a fresh bit instead of being wiped.
        executeBindingsOn(shareLayout);
    }
    // dirty flags: 0x1 = included share layout changed, 0x2 = full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
