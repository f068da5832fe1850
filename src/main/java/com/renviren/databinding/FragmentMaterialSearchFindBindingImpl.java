/*
 * Builds the binding for the search-find screen from an inflated root. A static table maps view
 * ids to array slots, mapBindings fills those slots, and the constructor passes them, cast, to the
 * parent's fields. No variables or observable fields exist here, so mDirtyFlags only records that
 * a rebind was asked for, and executeBindings just clears it.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renviren.R;

public class FragmentMaterialSearchFindBindingImpl extends FragmentMaterialSearchFindBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Each id gets its own slot. Slot 0 is kept for the root, so ids use 1 to 10, and the array
    // size 11 given to mapBindings below must stay larger than the highest slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.srlRefresh, 1);
    sViewsWithIds.put(R.id.recyclerViewComment, 2);
    sViewsWithIds.put(R.id.materBottomLayout, 3);
    sViewsWithIds.put(R.id.materBottomNumber, 4);
    sViewsWithIds.put(R.id.relativeLayout2, 5);
    sViewsWithIds.put(R.id.iv_back, 6);
    sViewsWithIds.put(R.id.iv_more, 7);
    sViewsWithIds.put(R.id.llLikeNumber, 8);
    sViewsWithIds.put(R.id.ivFollow1, 9);
    sViewsWithIds.put(R.id.tvFollowNumber, 10);
  }

  public FragmentMaterialSearchFindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root and returns 11 slots, placing each view by its tag or
    // by this id table. For example, the view with id iv_back ends up in slot 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public FragmentMaterialSearchFindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0 because nothing observable is tracked. Casts follow the parent's
    // parameter order rather than slot order: slot 6 becomes ivBack, slot 9 ivFollow and slot 0,
    // the root, rootLayout.
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (ImageView) bindings[9]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (RelativeLayout) bindings[5]
        , (SwipeRefreshLayout) bindings[1]
        , (TextView) bindings[10]
        );
    // Clears the plain tag that the mapping step read from the root. setRootTag then stores this
    // binding on the root so it can be found from the view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs only after every field is assigned. It also overwrites the all-ones start value of
    // mDirtyFlags, which the field initializer sets before this body runs, with 0x1.
    invalidateAll();
  }

  /**
   * Marks the binding dirty under the lock and schedules a rebind. The one bit 0x1 is enough
   * because there is nothing finer to track.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until the first executeBindings, and again after each invalidateAll.
   */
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

  /**
   * There are no expressions to push into views, so a pass only resets the flags, leaving
   * hasPendingBindings false until the next invalidateAll.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
