/*
 * Connects the personal-info form layout to the fields of FragmentAddPersonalInfoBinding.
 * mapBindings walks the inflated tree and fills a 28-slot array indexed by sViewsWithIds, with the
 * root in slot 0. The constructor casts 27 of those slots into the parent's constructor and keeps
 * the root here. The layout has no expressions, includes or observed fields, so the rebind cycle
 * only sets the single bit 0x1 and clears it again.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renviren.R;

public class FragmentAddPersonalInfoBindingImpl extends FragmentAddPersonalInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because the form has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 27 is registered first but is the highest index; insertion order does not matter,
        // only that each index is unique and below the 28 passed to mapBindings.
        sViewsWithIds.put(com.renviren.R.id.iv_top_bg, 27);
        sViewsWithIds.put(R.id.v_status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_header, 4);
        sViewsWithIds.put(R.id.iv_camera, 5);
        sViewsWithIds.put(R.id.ll_info, 6);
        sViewsWithIds.put(R.id.v_line_nickname, 7);
        sViewsWithIds.put(R.id.tv_show_nickname, 8);
        sViewsWithIds.put(R.id.et_nickname, 9);
        sViewsWithIds.put(R.id.cl_birthday, 10);
        sViewsWithIds.put(R.id.v_line_birthday, 11);
        sViewsWithIds.put(R.id.tv_show_birthday, 12);
        sViewsWithIds.put(R.id.v_right1, 13);
        sViewsWithIds.put(R.id.tv_birthday, 14);
        sViewsWithIds.put(R.id.cl_city, 15);
        sViewsWithIds.put(R.id.v_line_city, 16);
        sViewsWithIds.put(R.id.tv_show_city, 17);
        sViewsWithIds.put(R.id.v_right2, 18);
        sViewsWithIds.put(R.id.tv_city, 19);
        sViewsWithIds.put(R.id.cl_job, 20);
        sViewsWithIds.put(R.id.v_line_job, 21);
        sViewsWithIds.put(R.id.tv_show_job, 22);
        sViewsWithIds.put(R.id.v_right3, 23);
        sViewsWithIds.put(R.id.tv_job, 24);
        sViewsWithIds.put(R.id.tv_skip, 25);
        sViewsWithIds.put(R.id.tv_confirm, 26);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentAddPersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 equals the highest index in sViewsWithIds (27) plus one; a smaller count would leave
        // index 27 outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public FragmentAddPersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order. For example, the
        // three row containers come from slots 10, 15 and 20, and slot 27 is passed last as an
        // ImageView.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[20]
            , (EditText) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[6]
            , (Toolbar) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[19]
            , (TextView) bindings[26]
            , (TextView) bindings[24]
            , (TextView) bindings[12]
            , (TextView) bindings[17]
            , (TextView) bindings[22]
            , (TextView) bindings[8]
            , (TextView) bindings[25]
            , (TextView) bindings[3]
            , (View) bindings[11]
            , (View) bindings[16]
            , (View) bindings[21]
            , (View) bindings[7]
            , (View) bindings[13]
            , (View) bindings[18]
            , (View) bindings[23]
            , (View) bindings[1]
            , (android.widget.ImageView) bindings[27]
            );
        // The root ConstraintLayout from slot 0 is the one view not passed to the parent, so it is
        // held here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs right after super returns, so this call replaces its
        // all-ones value with 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the bit under the lock before requestRebind ensures the scheduled pass
                // sees pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this flag can make work pending, because the binding has no children.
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
            // The pass has nothing to assign, so clearing the flag marks the binding up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag 0x1 = full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
