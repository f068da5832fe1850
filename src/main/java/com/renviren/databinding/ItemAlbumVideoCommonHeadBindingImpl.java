/*
 * Binds a header layout whose only named child is a count text view; it declares no variables and
 * observes nothing. Mapping fills two slots, the root linear layout in slot 0 and the text view in
 * slot 1. The constructor's invalidateAll schedules an executeBindings that only resets
 * dirtyFlags.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renviren.R;

public class ItemAlbumVideoCommonHeadBindingImpl extends ItemAlbumVideoCommonHeadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_album_common_count, 1);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * All bits stay set until invalidateAll replaces them with 0x1, so hasPendingBindings is true
     * from creation until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public ItemAlbumVideoCommonHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 is one mapped id plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemAlbumVideoCommonHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding in the root's tag so it can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // this layout declares no variables
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock pairs with the locked reads in hasPendingBindings.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
