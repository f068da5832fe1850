/*
 * Wires the follow-list binding. mapBindings fills four slots: a LinearLayout root, an included
 * title binding, a swipe-refresh layout and a recycler list. Bit 0x2 of mDirtyFlags stands for
 * invalidate-all and bit 0x1 for a change reported by the title binding. Invalidation, pending
 * checks, lifecycle owner and execution all reach that child too.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renviren.R;

public class FragmentMyConcernBindingImpl extends FragmentMyConcernBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Sized 4 like the bindings array. setIncludes puts the binding of layout_title, included in
    // slot 0, into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0
        , new String[] {"layout_title"}
        , new int[] {1}
        , new int[] {R.layout.layout_title});
    // srl_refresh goes to slot 2 and recycler_view to slot 3, after the root and the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.srl_refresh, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentMyConcernBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are needed: root, title binding and the two id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FragmentMyConcernBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 covers the title binding as observed field 0. Slot 3 comes first because
    // the parent lists recyclerView before refreshLayout.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[3]
        , (SwipeRefreshLayout) bindings[2]
        , (LayoutTitleBinding) bindings[1]
        );
    // The root LinearLayout stays in this class. Its tag is cleared after mapping so only the
    // binding stored by setRootTag remains on it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the invalidate-all bit 0x2, invalidates the title binding, then schedules one rebind that
   * covers both.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    titleBinding.invalidateAll();
    requestRebind();
  }

  /**
   * Returns true if its own flags are set or if the title binding still has work pending.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (titleBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Hands the same owner to the title binding so both observe under one lifecycle.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * Handles only local field 0, the title binding. Any other id returns false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTitle((LayoutTitleBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0x1 and returns true to accept the change; any other field id returns false. Example:
   * flags at 0 become 0x1, and hasPendingBindings turns true.
   */
  public final boolean onChangeTitle(LayoutTitleBinding Title, int fieldId) {
    // field id 0 stands for a change of the whole included binding
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Resets its own flags under the lock, then runs the title binding's pending bindings. A bit set
   * after the reset stays for the next pass.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(titleBinding);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
