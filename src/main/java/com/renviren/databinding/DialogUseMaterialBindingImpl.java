/*
 * Connects the material dialog layout to the fields of DialogUseMaterialBinding. mapBindings walks
 * the inflated tree and fills a fifteen-slot array: slot 0 is the root ConstraintLayout, and slots
 * 1 to 14 follow the ids in sViewsWithIds. The constructor casts each slot to the type the parent
 * expects. The layout binds no values and includes no other layouts, so the dirty-flag methods
 * only track whether one empty pass is owed.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renviren.R;
import com.renviren.widget.RoundRectLayout;
import com.xy51.libcommon.moduler.textview.RoundTextView;

public class DialogUseMaterialBindingImpl extends DialogUseMaterialBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags needing nested bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices run 1 to 14 with no gaps or repeats, filling every slot of the 15 passed to
        // mapBindings except the root's.
        sViewsWithIds.put(R.id.fl_name, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.ll_user_info, 3);
        sViewsWithIds.put(R.id.ll_author, 4);
        sViewsWithIds.put(R.id.iv_user_head, 5);
        sViewsWithIds.put(R.id.tv_user_name, 6);
        sViewsWithIds.put(R.id.ll_follow, 7);
        sViewsWithIds.put(R.id.tv_follow, 8);
        sViewsWithIds.put(R.id.rrl_material, 9);
        sViewsWithIds.put(R.id.iv_material, 10);
        sViewsWithIds.put(R.id.tv_type, 11);
        sViewsWithIds.put(R.id.tv_add, 12);
        sViewsWithIds.put(R.id.tv_use, 13);
        sViewsWithIds.put(R.id.iv_close, 14);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public DialogUseMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public DialogUseMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; a mismatch would throw
        // ClassCastException when the binding is built. The first argument after the field count
        // comes from slot 1, the name frame.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[14]
            , (ImageView) bindings[10]
            , (RoundedImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (RoundRectLayout) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (RoundTextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            );
        // The root is kept in this class because the parent has no field for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding return this instance for
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mDirtyFlags initializer, all bits set, runs before this constructor body, so
                // the first call here replaces it with the single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass ends once the flag is zero and hasPendingBindings
            // reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag 0x1 = full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
