package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentGlobalSearchBindingImpl extends FragmentGlobalSearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_global_search_key", "layout_global_search_result", "layout_search_tip_list"},
            new int[] {2, 3, 4},
            new int[] {com.renviren.R.layout.layout_global_search_key, com.renviren.R.layout.layout_global_search_result, com.renviren.R.layout.layout_search_tip_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.et_search, 1);
        sViewsWithIds.put(com.renviren.R.id.tv_cancel, 5);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentGlobalSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentGlobalSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (com.renviren.databinding.LayoutGlobalSearchKeyBinding) bindings[2]
            , (com.renviren.databinding.LayoutGlobalSearchResultBinding) bindings[3]
            , (com.renviren.databinding.LayoutSearchTipListBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        layoutDefault.invalidateAll();
        layoutResult.invalidateAll();
        layoutTip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDefault.hasPendingBindings()) {
            return true;
        }
        if (layoutResult.hasPendingBindings()) {
            return true;
        }
        if (layoutTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDefault.setLifecycleOwner(lifecycleOwner);
        layoutResult.setLifecycleOwner(lifecycleOwner);
        layoutTip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDefault((com.renviren.databinding.LayoutGlobalSearchKeyBinding) object, fieldId);
            case 1 :
                return onChangeLayoutResult((com.renviren.databinding.LayoutGlobalSearchResultBinding) object, fieldId);
            case 2 :
                return onChangeLayoutTip((com.renviren.databinding.LayoutSearchTipListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutDefault(com.renviren.databinding.LayoutGlobalSearchKeyBinding layoutDefault, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutResult(com.renviren.databinding.LayoutGlobalSearchResultBinding layoutResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutTip(com.renviren.databinding.LayoutSearchTipListBinding layoutTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutDefault);
        executeBindingsOn(layoutResult);
        executeBindingsOn(layoutTip);
    }

    // dirty flags: one bit per include, then one per variable, then a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
