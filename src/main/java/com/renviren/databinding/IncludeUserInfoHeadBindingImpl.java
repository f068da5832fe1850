/*
 * Binds the user-info header layout, which has no variables and observes nothing. The short
 * constructor maps the inflated view tree into a five-slot array keyed by sViewsWithIds. The long
 * constructor then hands the typed views to the base class, tags the root and calls invalidateAll.
 * That schedules executeBindings, which only clears dirtyFlags, so a rebind changes no view.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renviren.R;

public class IncludeUserInfoHeadBindingImpl extends IncludeUserInfoHeadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root view, so the four listed ids take slots 1 to 4 and the array needs 5
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_iv_head, 1);
        sViewsWithIds.put(R.id.item_tv_username, 2);
        sViewsWithIds.put(R.id.item_tv_tag, 3);
        sViewsWithIds.put(R.id.item_tv_follow, 4);
    }
    /**
     * Starts with all bits set, so pending work is reported until the constructor's invalidateAll
     * narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public IncludeUserInfoHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public IncludeUserInfoHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The casts read the slots set above
        // and follow the base constructor's parameter order: the follow button (slot 4), then the
        // name (item_tv_username, slot 2) and the user's tags (item_tv_tag, slot 3).
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the marker tag the root view carried in the inflated layout, now that mapping has
        // read it.
        this.layoutUserInfo.setTag(null);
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
            // The read holds the same lock as the writers, so a flag set on another thread is
            // seen.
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
