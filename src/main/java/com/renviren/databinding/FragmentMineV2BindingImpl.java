/*
 * Builds the binding for one screen layout, which has twenty-two id'd views plus a swipe-refresh
 * root. mapBindings places them into 23 slots using a static id table, and the constructor passes
 * the slots, cast, to the parent. The layout has no variables or observed fields, so mDirtyFlags
 * only marks a requested pass, and executeBindings clears it without touching any view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renviren.R;
import com.renviren.widget.flow.TagFlowLayout;

public class FragmentMineV2BindingImpl extends FragmentMineV2Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 22, one per id; slot 0 is the root. The table also covers two Guidelines and a
    // divider, since every entry needs a slot even if it is not a plain view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_setting, 1);
    sViewsWithIds.put(R.id.iv_header, 2);
    sViewsWithIds.put(R.id.tv_person_info, 3);
    sViewsWithIds.put(R.id.tv_user_name, 4);
    sViewsWithIds.put(R.id.tv_user_tag, 5);
    sViewsWithIds.put(R.id.tfl_tags, 6);
    sViewsWithIds.put(R.id.gl_line1, 7);
    sViewsWithIds.put(R.id.gl_line2, 8);
    sViewsWithIds.put(R.id.v_divide_line, 9);
    sViewsWithIds.put(R.id.ll_attention, 10);
    sViewsWithIds.put(R.id.tv_attention_num, 11);
    sViewsWithIds.put(R.id.ll_fans, 12);
    sViewsWithIds.put(R.id.tv_fans_num, 13);
    sViewsWithIds.put(R.id.ll_like, 14);
    sViewsWithIds.put(R.id.tv_like_num, 15);
    sViewsWithIds.put(R.id.rl_circle_title, 16);
    sViewsWithIds.put(R.id.tv_more_circle, 17);
    sViewsWithIds.put(R.id.rv_circle, 18);
    sViewsWithIds.put(R.id.rl_person_title, 19);
    sViewsWithIds.put(R.id.rv_person, 20);
    sViewsWithIds.put(R.id.rl_create_title, 21);
    sViewsWithIds.put(R.id.rv_create, 22);
  }

  public FragmentMineV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is one slot for the root plus the 22 ids above. It must grow together with the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  public FragmentMineV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent constructor's order, not slot order. Slots 7 and 8, the Guidelines,
    // come first, and slot 0, the SwipeRefreshLayout root, is fourteenth. For example, slot 2
    // (iv_header) is cast to RoundedImageView and slot 6 (tfl_tags) to TagFlowLayout.
    super(bindingComponent, root, 0
        , (Guideline) bindings[7]
        , (Guideline) bindings[8]
        , (RoundedImageView) bindings[2]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[14]
        , (RelativeLayout) bindings[16]
        , (RelativeLayout) bindings[21]
        , (RelativeLayout) bindings[19]
        , (RecyclerView) bindings[18]
        , (RecyclerView) bindings[22]
        , (RecyclerView) bindings[20]
        , (SwipeRefreshLayout) bindings[0]
        , (TagFlowLayout) bindings[6]
        , (TextView) bindings[11]
        , (TextView) bindings[13]
        , (TextView) bindings[15]
        , (TextView) bindings[17]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[9]
        );
    // Clears the plain tag of the rootLayout view after mapping. setRootTag then stores this
    // binding on the root so it can be looked up from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last so the first pass runs with every field assigned. It also replaces the all-ones
    // start value of mDirtyFlags with 0x1.
    invalidateAll();
  }

  /**
   * Sets the flags to 0x1 under the lock and schedules a rebind. One bit is enough because nothing
   * finer is tracked.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Any set bit counts as pending work. Without executeBindings, this stays true after
   * construction.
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
   * No expression updates any view here, so a pass only resets the flags to 0.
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
