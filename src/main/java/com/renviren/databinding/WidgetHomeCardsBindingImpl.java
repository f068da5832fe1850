/*
 * Data binding for a home card layout that holds four included item bindings and eight views
 * looked up by id, with no bound variables or expressions of its own. mapBindings fills a 14-slot
 * array: slot 0 is the root ConstraintLayout, slot 1 the container of the four includes, slots 2–5
 * the included bindings and slots 6–13 the id views. Changes reported by the four includes set
 * bits in mDirtyFlags through onFieldChange. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each act on this binding and then on all four includes.
 */
package com.renviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WidgetHomeCardsBindingImpl extends WidgetHomeCardsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 matches the slot count passed to mapBindings; setIncludes says the view in slot 1
        // contains four include_mine_item layouts whose bindings land in slots 2, 3, 4 and 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"include_mine_item", "include_mine_item", "include_mine_item", "include_mine_item"},
            new int[] {2, 3, 4, 5},
            new int[] {com.renviren.R.layout.include_mine_item,
                com.renviren.R.layout.include_mine_item,
                com.renviren.R.layout.include_mine_item,
                com.renviren.R.layout.include_mine_item});
        // Each value is the slot in the bindings array where mapBindings stores the view with that
        // id, so mineIvBg ends up at bindings[6] and homeSetting at bindings[13].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.mineIvBg, 6);
        sViewsWithIds.put(com.renviren.R.id.tv_nickname, 7);
        sViewsWithIds.put(com.renviren.R.id.linearLayout, 8);
        sViewsWithIds.put(com.renviren.R.id.tv_birthday, 9);
        sViewsWithIds.put(com.renviren.R.id.tv_address, 10);
        sViewsWithIds.put(com.renviren.R.id.riv_head, 11);
        sViewsWithIds.put(com.renviren.R.id.iv_sex, 12);
        sViewsWithIds.put(com.renviren.R.id.homeSetting, 13);
    }
    // one bit per included item, 0x10 requests a full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WidgetHomeCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns an Object[14] filled according to
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public WidgetHomeCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 gives the four included bindings the ids 0–3 that
        // onFieldChange switches on. Arguments follow the parent constructor's parameter order
        // rather than slot order, so bindings[13] comes fourth and bindings[12] seventh.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (com.renviren.databinding.IncludeMineItemBinding) bindings[2]
            , (com.renviren.databinding.IncludeMineItemBinding) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (com.renviren.databinding.IncludeMineItemBinding) bindings[4]
            , (com.renviren.databinding.IncludeMineItemBinding) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Tags on the mapped views are cleared once the lookup is done, so only the root keeps the
        // binding tag set just below.
        this.layoutContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to the root view so it can be found again from that
        // view.
        setRootTag(root);
        // Marks everything dirty at construction so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any per-item bits already pending are replaced by
                // the full rebind bit.
                mDirtyFlags = 0x10L;
        }
        // Each include is invalidated too, otherwise its own views would not rebind with the
        // parent.
        itemFirst.invalidateAll();
        itemSecond.invalidateAll();
        itemThird.invalidateAll();
        itemFourth.invalidateAll();
        // requestRebind schedules the pending bindings to run, so executeBindings follows later
        // rather than inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or any of the four includes reports
            // pending work; the first true result ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemFirst.hasPendingBindings()) {
            return true;
        }
        if (itemSecond.hasPendingBindings()) {
            return true;
        }
        if (itemThird.hasPendingBindings()) {
            return true;
        }
        if (itemFourth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and true is returned without
        // storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner keeps the four includes tied to the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        itemFirst.setLifecycleOwner(lifecycleOwner);
        itemSecond.setLifecycleOwner(lifecycleOwner);
        itemThird.setLifecycleOwner(lifecycleOwner);
        itemFourth.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0–3 map in order to the four items; any other local field id returns false and
        // leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstMineItem((com.renviren.databinding.IncludeMineItemBinding) object, fieldId);
            case 1 :
                return onChangeSecondMineItem((com.renviren.databinding.IncludeMineItemBinding) object, fieldId);
            case 2 :
                return onChangeThirdMineItem((com.renviren.databinding.IncludeMineItemBinding) object, fieldId);
            case 3 :
                return onChangeFourthMineItem((com.renviren.databinding.IncludeMineItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFirstMineItem(com.renviren.databinding.IncludeMineItemBinding FirstMineItem, int fieldId) {
        // Only field id 0 sets this item's bit (0x1 here, 0x2 to 0x8 in the three methods below)
        // and returns true; other field ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSecondMineItem(com.renviren.databinding.IncludeMineItemBinding SecondMineItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeThirdMineItem(com.renviren.databinding.IncludeMineItemBinding ThirdMineItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeFourthMineItem(com.renviren.databinding.IncludeMineItemBinding FourthMineItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change reported while they execute
            // sets its bit again and is picked up by the next pass. With no expressions of its
            // own, running the four includes is all the work there is.
            mDirtyFlags = 0;
        }
        executeBindingsOn(itemFirst);
        executeBindingsOn(itemSecond);
        executeBindingsOn(itemThird);
        executeBindingsOn(itemFourth);
    }
}
