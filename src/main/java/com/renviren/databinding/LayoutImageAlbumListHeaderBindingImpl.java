/*
 * Builds the album-list header binding and uses no data variables. mapBindings fills a 3-slot
 * array with the root at 0, tv_all_pic at 1 and tv_edit at 2. The long constructor passes slots 1
 * and 2 up as allPicText and editText and keeps the root ConstraintLayout in rootLayout.
 * invalidateAll sets mDirtyFlags and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings only clears it.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renviren.R;

public class LayoutImageAlbumListHeaderBindingImpl extends
        LayoutImageAlbumListHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_all_pic, 1);
        sViewsWithIds.put(R.id.tv_edit, 2);
    }

    /**
     * -1 means every bit is set; the constructor's invalidateAll narrows it to 1, and
     * executeBindings brings it to 0.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public LayoutImageAlbumListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                 @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    public LayoutImageAlbumListHeaderBindingImpl(DataBindingComponent bindingComponent,
                                                 View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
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

    /**
     * Nothing is observed, which matches the local field count of 0 passed to super, so a field
     * change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
