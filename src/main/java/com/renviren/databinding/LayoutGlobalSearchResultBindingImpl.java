/*
 * Builds the search-result binding from an inflated tree and uses no data variables. mapBindings
 * fills a 4-slot array, with the root in slot 0 and the three table ids in slots 1 to 3. The long
 * constructor casts the slots into the superclass fields and passes the root twice, as rootLayout
 * and as resultContainer. invalidateAll sets mDirtyFlags, hasPendingBindings reports it, and
 * executeBindings clears it without setting any view values.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;

import magicindicator.MagicIndicator;

public class LayoutGlobalSearchResultBindingImpl extends
        LayoutGlobalSearchResultBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magic_indicator, 1);
        sViewsWithIds.put(R.id.v_line, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public long mDirtyFlags = -1L;

    public LayoutGlobalSearchResultBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus three table ids; it must be larger than the highest slot
        // number, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    public LayoutGlobalSearchResultBindingImpl(DataBindingComponent bindingComponent,
                                               View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (MagicIndicator) bindings[1],
                (View) bindings[0], // resultContainer: the root, the whole result layer
                (ViewPager) bindings[3]
        );
        // rootLayout and resultContainer are the same view, so clearing the tag through one clears
        // it for both.
        this.rootLayout.setTag(null);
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
        // Ignores the value and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
