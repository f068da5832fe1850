/*
 * Builds the common home-head binding and uses no data variables. mapBindings fills a 3-slot array
 * with the root at 0, banner at 1 and recyclerView at 2. The long constructor passes slots 1 and 2
 * to the superclass and keeps the root LinearLayout in its own rootLayout field. mDirtyFlags
 * carries the rebind state from invalidateAll to hasPendingBindings until executeBindings clears
 * it, without writing to any view.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;
import com.pager.xbanner.XBanner;

public class LayoutHomeCommonHeadBindingImpl extends
        LayoutHomeCommonHeadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    public LayoutHomeCommonHeadBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        // 3 is one more than the highest slot in sViewsWithIds, which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    public LayoutHomeCommonHeadBindingImpl(DataBindingComponent bindingComponent,
                                           View root, Object[] bindings) {
        super(bindingComponent, root, 0, (XBanner) bindings[1],
                (RecyclerView) bindings[2]);
        // The root must be a LinearLayout or this cast throws. Its plain tag is then cleared, and
        // setRootTag records this binding on it so the binding can be looked up from the view.
        this.rootLayout = (LinearLayout) bindings[0];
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
