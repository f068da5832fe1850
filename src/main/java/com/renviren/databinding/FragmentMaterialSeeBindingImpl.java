/*
 * Wires the see-screen binding. mapBindings fills six slots, and slot 1 holds the binding of an
 * included head layout rather than a plain view; the constructor passes the slots to the parent.
 * Bit 0x2 of mDirtyFlags marks invalidate-all and bit 0x1 a change reported by the included
 * binding. Invalidation, pending checks, lifecycle owner and execution are each passed on to that
 * child, so parent and child refresh together.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.R;
import com.renviren.widget.EmptyView;

public class FragmentMaterialSeeBindingImpl extends FragmentMaterialSeeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Sized 6 like the bindings array. setIncludes says that the view in slot 0 contains
    // include_common_head_layout and that its binding goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0
        , new String[] {"include_common_head_layout"}
        , new int[] {1}
        , new int[] {R.layout.include_common_head_layout});
    sViewsWithIds = new SparseIntArray();
    // Plain views take slots 2 to 5, after the root in slot 0 and the include in slot 1.
    sViewsWithIds.put(R.id.iv, 2);
    sViewsWithIds.put(R.id.tv_author, 3);
    sViewsWithIds.put(R.id.tv_private, 4);
    sViewsWithIds.put(R.id.empty, 5);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public FragmentMaterialSeeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public FragmentMaterialSeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 matches the single observed field, id 0, which is the included head
    // binding checked in onFieldChange. Slot 5, the empty view, is passed first because the
    // parent's parameter order rules here.
    super(bindingComponent, root, 1
        , (EmptyView) bindings[5]
        , (IncludeCommonHeadLayoutBinding) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    // The root ConstraintLayout is kept in this class, not the parent. Its tag is cleared once
    // mapping has read it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only the invalidate-all bit, then invalidates the child before scheduling a rebind, so
   * both redo all their bindings on the next pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    commonHeadBinding.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work if either this binding or the child has any. Even with its own flags at
   * 0, it returns true while the head binding is dirty.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (commonHeadBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Gives the child the same owner, so both bindings observe under one lifecycle.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    commonHeadBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * Only local field 0, the head binding, is handled. Any other id returns false and marks
   * nothing.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeCommonHead((IncludeCommonHeadLayoutBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0x1 and returns true so the caller knows the change was taken; other field ids return
   * false. Example: with flags at 0, fieldId 0 leaves them at 0x1, and hasPendingBindings turns
   * true.
   */
  public final boolean onChangeCommonHead(IncludeCommonHeadLayoutBinding CommonHead, int fieldId) {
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
   * Clears its own flags under the lock first, then runs the child's pending bindings through
   * executeBindingsOn. A bit set after the clear therefore stays for the next pass.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(commonHeadBinding);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
