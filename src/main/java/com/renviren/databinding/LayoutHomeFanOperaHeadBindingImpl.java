/*
 * Builds the fan-opera head binding and uses no data variables. mapBindings fills a 3-slot array
 * with the root at 0, include_title at 1 and banner at 2. The long constructor passes those views
 * up and keeps the root LinearLayout in rootLayout. mDirtyFlags carries the rebind state from
 * invalidateAll to hasPendingBindings until executeBindings clears it.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renviren.R;
import com.pager.xbanner.XBanner;

public class LayoutHomeFanOperaHeadBindingImpl extends
        LayoutHomeFanOperaHeadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There is no includes table, so the included title is found only by its id and reaches
        // the superclass as a plain View, not as a nested binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_title, 1);
        sViewsWithIds.put(R.id.banner, 2);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    public LayoutHomeFanOperaHeadBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    public LayoutHomeFanOperaHeadBindingImpl(DataBindingComponent bindingComponent,
                                             View root, Object[] bindings) {
        // The superclass takes the banner first, so slot 2 comes before slot 1 here, even though
        // the table gives include_title the lower number.
        super(bindingComponent, root, 0, (XBanner) bindings[2],
                (View) bindings[1]);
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
