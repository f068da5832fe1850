package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class LayoutCreationScrollingBindingImpl extends LayoutCreationScrollingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.iv_custom, 1);
        sViewsWithIds.put(com.renviren.R.id.magic_indicator, 2);
        sViewsWithIds.put(com.renviren.R.id.material_indicator_layout, 3);
        sViewsWithIds.put(com.renviren.R.id.material_magic_indicator, 4);
        sViewsWithIds.put(com.renviren.R.id.material_recycler_view, 5);
        sViewsWithIds.put(com.renviren.R.id.material_skeleton_layout, 6);
        sViewsWithIds.put(com.renviren.R.id.music_recycler_view, 7);
        sViewsWithIds.put(com.renviren.R.id.music_skeleton_layout, 8);
        sViewsWithIds.put(com.renviren.R.id.tv_record_dub, 9);
        sViewsWithIds.put(com.renviren.R.id.scroll_layout, 10);
        sViewsWithIds.put(com.renviren.R.id.iv_search, 11);
        sViewsWithIds.put(com.renviren.R.id.second_recycler_view, 12);
        sViewsWithIds.put(com.renviren.R.id.skeleton_layout, 13);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public LayoutCreationScrollingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LayoutCreationScrollingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (magicindicator.MagicIndicator) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (magicindicator.MagicIndicator) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.renviren.widget.recyclerview.HorizontalRecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.xy51.libcommon.moduler.scrolllayout.ScrollLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flags: one bit per include, then one per variable, then a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
