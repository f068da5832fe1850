/*
 * Builds the binding for one screen's layout. A static id table tells mapBindings which of eleven
 * slots each view goes into, and the constructor passes the slots, cast, to the parent's fields
 * while keeping the root here. The layout has no variables or observed fields, so mDirtyFlags only
 * records that a pass was requested and executeBindings just clears it.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;
import com.renviren.widget.MineCardsView;

public class FragmentMineBindingImpl extends FragmentMineBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Ten ids take slots 1 to 10, and slot 0 is kept for the root. Adding a view needs a new slot
    // and a larger count in the mapBindings call.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.businessCardsView, 1);
    sViewsWithIds.put(R.id.cl_active, 2);
    sViewsWithIds.put(R.id.v_line, 3);
    sViewsWithIds.put(R.id.rl_welfare, 4);
    sViewsWithIds.put(R.id.tv_welfare, 5);
    sViewsWithIds.put(R.id.v_bg_1, 6);
    sViewsWithIds.put(R.id.rl_exchange, 7);
    sViewsWithIds.put(R.id.tv_exchange, 8);
    sViewsWithIds.put(R.id.v_bg_2, 9);
    sViewsWithIds.put(R.id.rv_btn, 10);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for 11 slots, one for the root plus one for each id in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the parent's parameters, not the slots. For example, slot 7 (rl_exchange)
    // becomes exchangeLayout, slot 4 (rl_welfare) welfareLayout, and slot 3 (v_line) dividerLine.
    super(bindingComponent, root, 0
        , (MineCardsView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[4]
        , (RecyclerView) bindings[10]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (View) bindings[9]
        , (View) bindings[3]
        );
    // The root ConstraintLayout stays in this class. Its tag is cleared so that only the binding
    // stored by setRootTag remains on it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces whatever flags are set with 0x1 under the lock, then schedules a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True whenever any bit is set, which holds from construction until the first executeBindings.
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
   * No view receives a value, so a pass only resets the flags to 0.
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
