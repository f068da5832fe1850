/*
 * Connects the address edit layout to the fields of FragmentAddressEditBinding and drives the
 * included common header through the same rebind cycle. mapBindings fills a six-slot array: slot 0
 * is the root, slot 1 the header binding, and slots 2 to 5 the fields and save text. The form has
 * no expressions of its own, so invalidation, pending checks, lifecycle and execution are passed
 * on to headLayout. mDirtyFlags tracks this binding's own state.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;
import com.renviren.R;

public class FragmentAddressEditBindingImpl extends FragmentAddressEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The header include sits inside view 0, the root, and its binding lands in slot 1 of six.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_common_head_layout"},
            new int[] {1},
            new int[] {R.layout.include_common_head_layout});
        sViewsWithIds = new SparseIntArray();
        // Indices 2 to 5 follow the include's slot 1, so every slot below the 6 passed to
        // mapBindings is used once.
        sViewsWithIds.put(R.id.edit_name, 2);
        sViewsWithIds.put(R.id.edit_phone_number, 3);
        sViewsWithIds.put(R.id.edit_address, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentAddressEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentAddressEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, handled as id 0 in onFieldChange. The three edit
        // texts come from slots 4, 2 and 3, in the parent's argument order.
        super(bindingComponent, root, 1
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (IncludeCommonHeadLayoutBinding) bindings[1]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; assigning it clears any 0x1 bit, since the full pass
                // covers the header too.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the header here keeps it in step, so a full rebind also refreshes the
        // included views.
        headLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked after the lock is released, so it does not need this binding's
        // lock.
        if (headLayout.hasPendingBindings()) {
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
        // The header gets the same owner, so both bindings follow one lifecycle.
        headLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeadLayout((IncludeCommonHeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeadLayout(IncludeCommonHeadLayoutBinding HeadLayout, int fieldId) {
        // Only a whole-object change to the header sets 0x1 and returns true to ask for a rebind;
        // other field ids are ignored.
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
        // The flags are reset first, then the header's pending bindings run, so a change made
        // during that run sets a new bit.
        executeBindingsOn(headLayout);
    }
    // dirty flags: 0x1 = included head layout changed, 0x2 = full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
