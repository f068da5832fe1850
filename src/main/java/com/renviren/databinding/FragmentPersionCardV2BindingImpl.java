/*
 * Binds a profile-card layout rooted at a CoordinatorLayout, with an app bar, a collapsing
 * toolbar, header and counter views, a tab strip and a ViewPager, but no expressions or variables.
 * The first constructor maps the hierarchy into a 26-slot array and hands it to the second, which
 * casts each slot to the type the superclass expects and stores it. After that the only state is
 * dirtyFlags. invalidateAll sets its single bit and asks for a rebind, hasPendingBindings reports
 * it, and executeBindings just clears it, because no values are pushed into the views.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renviren.widget.tab.SimpleTabLayout;

public class FragmentPersionCardV2BindingImpl extends FragmentPersionCardV2Binding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to the array slot its view lands in. Slot 0 is the root, so the ids take 1
        // through 25 and the array needs 26 entries. Adding a view means giving it a new slot
        // number and raising the size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.app_bar_layout, 1);
        sViewsWithIds.put(com.renviren.R.id.ctl_toolbar, 2);
        sViewsWithIds.put(com.renviren.R.id.iv_image_bg, 3);
        sViewsWithIds.put(com.renviren.R.id.iv_image_bg_tran, 4);
        sViewsWithIds.put(com.renviren.R.id.layout_user_info, 5);
        sViewsWithIds.put(com.renviren.R.id.tv_follow, 6);
        sViewsWithIds.put(com.renviren.R.id.iv_header, 7);
        sViewsWithIds.put(com.renviren.R.id.tv_nickname, 8);
        sViewsWithIds.put(com.renviren.R.id.iv_sex, 9);
        sViewsWithIds.put(com.renviren.R.id.tv_user_tag, 10);
        sViewsWithIds.put(com.renviren.R.id.tv_user_signature, 11);
        sViewsWithIds.put(com.renviren.R.id.ll_follow_count, 12);
        sViewsWithIds.put(com.renviren.R.id.tv_follow_count, 13);
        sViewsWithIds.put(com.renviren.R.id.ll_fan_count, 14);
        sViewsWithIds.put(com.renviren.R.id.tv_fan_count, 15);
        sViewsWithIds.put(com.renviren.R.id.ll_like_count, 16);
        sViewsWithIds.put(com.renviren.R.id.tv_like_count, 17);
        sViewsWithIds.put(com.renviren.R.id.toolbar, 18);
        sViewsWithIds.put(com.renviren.R.id.iv_back, 19);
        sViewsWithIds.put(com.renviren.R.id.toolbar_title, 20);
        sViewsWithIds.put(com.renviren.R.id.iv_more, 21);
        sViewsWithIds.put(com.renviren.R.id.ll_follow1, 22);
        sViewsWithIds.put(com.renviren.R.id.tv_follow1, 23);
        sViewsWithIds.put(com.renviren.R.id.simpleTabLayout, 24);
        sViewsWithIds.put(com.renviren.R.id.view_pager, 25);
    }

    @NonNull
    public final CoordinatorLayout rootLayout;
    /**
     * Starts with all bits set so the binding reads as pending even before invalidateAll runs in
     * the constructor.
     */
    public long dirtyFlags = -1L;

    public FragmentPersionCardV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 26, sIncludes, sViewsWithIds));
    }

    public FragmentPersionCardV2BindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the third
        // view is slot 19 (iv_back) and the fourth is slot 7 (iv_header). A wrong index fails with
        // a ClassCastException when the types differ, or binds the wrong view when they match. No
        // local fields are reserved because nothing is observed.
        super(bindingComponent, view, 0
                , (AppBarLayout) bindings[1]
                , (CollapsingToolbarLayout) bindings[2]
                , (ImageView) bindings[19]
                , (RoundedImageView) bindings[7]
                , (ImageView) bindings[3]
                , (View) bindings[4]
                , (ImageView) bindings[21]
                , (ImageView) bindings[9]
                , (ConstraintLayout) bindings[5]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[16]
                , (SimpleTabLayout) bindings[24]
                , (Toolbar) bindings[18]
                , (TextView) bindings[20]
                , (TextView) bindings[15]
                , (TextView) bindings[6]
                , (TextView) bindings[23]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (ViewPager) bindings[25]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // The root carried a layout tag during mapping, and it is cleared here. setRootTag then
        // ties this binding to the root view so the binding can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
