/*
 * Wires the circle-list binding. mapBindings fills four slots: the root, the binding of an
 * included title layout, a tab layout and a view pager. Bit 0x2 of mDirtyFlags means
 * invalidate-all and bit 0x1 a change reported by the title binding. Invalidation, pending checks,
 * lifecycle owner and execution are passed on to that child, so both refresh together.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.widget.tab.SimpleTabLayout;

public class FragmentMyCircleV2BindingImpl extends FragmentMyCircleV2Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Sized 4 like the bindings array. setIncludes says that slot 0 contains layout_title and that
    // its binding goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0
        , new String[] {"layout_title"}
        , new int[] {1}
        , new int[] {R.layout.layout_title});
    // tab_layout and view_pager take slots 2 and 3, after the root and the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public FragmentMyCircleV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 root, 1 title binding, 2 tab layout, 3 view pager.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FragmentMyCircleV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 matches the single observed field, id 0, which is the title binding
    // handled in onFieldChange.
    super(bindingComponent, root, 1
        , (SimpleTabLayout) bindings[2]
        , (LayoutTitleBinding) bindings[1]
        , (ViewPager) bindings[3]
        );
    // Keeps the root ConstraintLayout here and clears its tag once mapping has read it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets just the invalidate-all bit 0x2, invalidates the title binding as well, then schedules
   * one rebind for both.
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
   * Checks its own flags under the lock, then asks the title binding. Either one being dirty makes
   * the result true.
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
   * Passes the same owner to the title binding so both observe under one lifecycle.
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
   * Only id 0, the title binding, is handled. Every other id returns false without marking
   * anything.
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
   * Marks bit 0x1 and returns true to accept the change; other field ids return false. Example:
   * flags 0x2 with fieldId 0 become 0x3.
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
   * Clears its own flags under the lock before running the title binding's pending work through
   * executeBindingsOn. A change flagged after the clear waits for the next pass.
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
