package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentCustomMaterialChildBindingImpl extends FragmentCustomMaterialChildBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.add_category_button, 1);
        sViewsWithIds.put(com.renviren.R.id.cl_content, 2);
        sViewsWithIds.put(com.renviren.R.id.delete_button, 3);
        sViewsWithIds.put(com.renviren.R.id.delete_category_button, 4);
        sViewsWithIds.put(com.renviren.R.id.dir_panel, 5);
        sViewsWithIds.put(com.renviren.R.id.dir_recycler, 6);
        sViewsWithIds.put(com.renviren.R.id.list_panel, 7);
        sViewsWithIds.put(com.renviren.R.id.material_recycler, 8);
        sViewsWithIds.put(com.renviren.R.id.move_button, 9);
        sViewsWithIds.put(com.renviren.R.id.rename_category_button, 10);
        sViewsWithIds.put(com.renviren.R.id.rv_lib_name, 11);
        sViewsWithIds.put(com.renviren.R.id.rv_material, 12);
        sViewsWithIds.put(com.renviren.R.id.swipe_refresh, 13);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentCustomMaterialChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentCustomMaterialChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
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
