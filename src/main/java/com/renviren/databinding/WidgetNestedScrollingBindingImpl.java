/*
 * Data binding for the nested scrolling layout with no variables, includes or observed fields.
 * mapBindings fills seven slots: slot 0 is the root LinearLayout and slots 1–6 are views found by
 * id, which are handed to the base class. The single dirty bit only records that a bind is
 * pending, and executeBindings just clears it.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renviren.R;
import com.xy51.libcommon.moduler.scrolllayout.ScrollLayout;
import com.xy51.libcommon.moduler.scrolllayout.content.ContentRecyclerView;

import magicindicator.MagicIndicator;

public class WidgetNestedScrollingBindingImpl extends WidgetNestedScrollingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout has no included layouts for mapBindings to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The order of put calls does not matter; only the value, the slot index, decides where
        // each view lands.
        sViewsWithIds.put(com.renviren.R.id.creation_recycler_view, 6);
        sViewsWithIds.put(R.id.creation_down_layout, 1);
        sViewsWithIds.put(R.id.magic_indicator, 2);
        sViewsWithIds.put(R.id.creation_gray, 3);
        sViewsWithIds.put(R.id.creation_customize, 4);
        sViewsWithIds.put(R.id.creation_recyc, 5);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public WidgetNestedScrollingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public WidgetNestedScrollingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange always returns false.
        // Slots are passed in the parent's parameter order, so bindings[4] comes first and
        // bindings[6] last.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ScrollLayout) bindings[1]
                , (ImageView) bindings[3]
                , (ContentRecyclerView) bindings[5]
                , (MagicIndicator) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses; it is set here and cleared in
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole bind step, since no view here depends on any expression.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
