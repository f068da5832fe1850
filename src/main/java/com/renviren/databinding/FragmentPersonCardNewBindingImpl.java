/*
 * Binds a person-card layout rooted at a CoordinatorLayout. It holds an app bar and collapsing
 * toolbar, background and header images, follow controls, follower and fan counters, a toolbar
 * with back and more icons, a tab strip and a ViewPager. The first constructor has mapBindings
 * place the root and 22 id-bearing views into a 23-slot array, and the second casts them into the
 * superclass order. There are no expressions or observed fields, so dirtyFlags alone carries
 * state. invalidateAll sets it to 0x1 and requests a rebind, and executeBindings clears it under
 * the same lock.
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

public class FragmentPersonCardNewBindingImpl extends FragmentPersonCardNewBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 22 follow the order of the ids here, and slot 0 is left for the root. That is
        // why the size passed to mapBindings is 23; a new view needs slot 23 and a size of 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.app_bar_layout, 1);
        sViewsWithIds.put(com.renviren.R.id.ctl_toolbar, 2);
        sViewsWithIds.put(com.renviren.R.id.iv_image_bg, 3);
        sViewsWithIds.put(com.renviren.R.id.ll_follow, 4);
        sViewsWithIds.put(com.renviren.R.id.iv_follow, 5);
        sViewsWithIds.put(com.renviren.R.id.tv_follow, 6);
        sViewsWithIds.put(com.renviren.R.id.layout_user_info, 7);
        sViewsWithIds.put(com.renviren.R.id.iv_header, 8);
        sViewsWithIds.put(com.renviren.R.id.tv_nickname, 9);
        sViewsWithIds.put(com.renviren.R.id.ll_follow_count, 10);
        sViewsWithIds.put(com.renviren.R.id.tv_follow_count, 11);
        sViewsWithIds.put(com.renviren.R.id.ll_fan_count, 12);
        sViewsWithIds.put(com.renviren.R.id.tv_fan_count, 13);
        sViewsWithIds.put(com.renviren.R.id.toolbar, 14);
        sViewsWithIds.put(com.renviren.R.id.iv_back, 15);
        sViewsWithIds.put(com.renviren.R.id.toolbar_title, 16);
        sViewsWithIds.put(com.renviren.R.id.iv_more, 17);
        sViewsWithIds.put(com.renviren.R.id.ll_follow1, 18);
        sViewsWithIds.put(com.renviren.R.id.iv_follow1, 19);
        sViewsWithIds.put(com.renviren.R.id.tv_follow1, 20);
        sViewsWithIds.put(com.renviren.R.id.simpleTabLayout, 21);
        sViewsWithIds.put(com.renviren.R.id.view_pager, 22);
    }

    @NonNull
    public final CoordinatorLayout rootLayout;
    /**
     * All bits stay set until invalidateAll in the constructor sets the value to 0x1.
     */
    public long dirtyFlags = -1L;

    public FragmentPersonCardNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    public FragmentPersonCardNewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts run in superclass parameter order. For example, the third through fifth arguments
        // are slots 15, 5 and 19, which are the back, follow and second follow icons. A wrong slot
        // number causes a ClassCastException when the types differ, or silently binds the wrong
        // view when they match.
        super(bindingComponent, view, 0
                , (AppBarLayout) bindings[1]
                , (CollapsingToolbarLayout) bindings[2]
                , (ImageView) bindings[15]
                , (ImageView) bindings[5]
                , (ImageView) bindings[19]
                , (RoundedImageView) bindings[8]
                , (ImageView) bindings[3]
                , (ImageView) bindings[17]
                , (ConstraintLayout) bindings[7]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[10]
                , (SimpleTabLayout) bindings[21]
                , (Toolbar) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[20]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (ViewPager) bindings[22]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the layout tag the root carried for mapping. setRootTag then links this binding
        // to the view so the binding can be found from it.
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
        // Only dirtyFlags is checked, since there are no included bindings to ask.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock pairs with invalidateAll, which writes the flag from whatever
        // thread calls it.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
