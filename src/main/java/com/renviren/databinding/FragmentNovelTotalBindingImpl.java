/*
 * Binds a layout whose root ConstraintLayout holds a RecyclerView and an included title bar, and
 * exposes both as typed fields through the superclass. Construction maps the inflated hierarchy
 * into a three-slot array, stores the views, then calls invalidateAll so a first pass runs. The
 * included title binding is watched as local field 0: a change from it sets bit 0x1, while bit 0x2
 * marks a full invalidation. dirtyFlags is the shared state and is touched only under the instance
 * lock; executeBindings clears it before flushing the title binding.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentNovelTotalBindingImpl extends FragmentNovelTotalBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: root at 0, the included title layout at 1, the RecyclerView at 2. The
        // include sits inside the root view, which is why the first argument to setIncludes is 0.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(
                0, new String[]{"layout_title"},
                new int[]{1}, new int[]{com.renviren.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.rv_novel, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * All bits start set so the binding counts as pending until the constructor's invalidateAll
     * narrows the value to 0x2.
     */
    public long dirtyFlags = -1L;

    public FragmentNovelTotalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public FragmentNovelTotalBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field is reserved so the included title binding can report its changes through
        // onFieldChange as id 0.
        super(bindingComponent, view, 1
                , (RecyclerView) bindings[2]
                , (LayoutTitleBinding) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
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
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLayoutTitle(LayoutTitleBinding layoutTitle, int fieldId) {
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
        ViewDataBinding.executeBindingsOn(titleBar);
    }
}
