/*
 * Binds the personal signature layout: a LinearLayout root containing an included title bar, a
 * status view, an EditText and a size TextView. mapBindings fills five slots: the root at 0, the
 * include at 1, then slots 2 to 4 from the id table. The second constructor hands them to the
 * superclass in its parameter order. The included title binding is observed as local field 0, and
 * its changes set bit 0x1 of dirtyFlags, while invalidateAll sets 0x2 and also invalidates the
 * child. executeBindings clears the flags and then flushes the child, and setLifecycleOwner
 * forwards the owner to it.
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

public class FragmentPersonalSignatureBindingImpl extends FragmentPersonalSignatureBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The include lives inside the root (index 0), and its binding goes to slot 1. The
        // remaining ids fill slots 2 to 4, so the array size is 5.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(
                0, new String[]{"include_title_bar_layout"},
                new int[]{1}, new int[]{com.renviren.R.layout.include_title_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.v_status, 2);
        sViewsWithIds.put(com.renviren.R.id.et_text, 3);
        sViewsWithIds.put(com.renviren.R.id.tv_size, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public FragmentPersonalSignatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public FragmentPersonalSignatureBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order differs from slot order: editText is slot 3, the title binding is 1,
        // sizeText is 4 and statusView is 2.
        super(bindingComponent, view, 1
                , (EditText) bindings[3]
                , (IncludeTitleBarLayoutBinding) bindings[1]
                , (TextView) bindings[4]
                , (View) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full rebind cover the title bar, not only this
        // binding.
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked outside the lock, so this returns true when either binding has work
        // pending.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the included binding the same lifecycle owner as this one, for any
        // LiveData it observes.
        titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBarLayout((IncludeTitleBarLayoutBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTitleBarLayout(IncludeTitleBarLayoutBinding titleBarLayout, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Flags are cleared first, then the title binding is flushed.
        ViewDataBinding.executeBindingsOn(titleBarBinding);
    }
}
