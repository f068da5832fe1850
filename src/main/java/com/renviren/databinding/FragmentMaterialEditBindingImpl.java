package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentMaterialEditBindingImpl extends FragmentMaterialEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"include_common_head_layout", "layout_title_with_text"},
            new int[] {2, 4},
            new int[] {com.renviren.R.layout.include_common_head_layout, com.renviren.R.layout.layout_title_with_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.category_arrow, 1);
        sViewsWithIds.put(com.renviren.R.id.emptyView, 3);
        sViewsWithIds.put(com.renviren.R.id.tv_category, 5);
        sViewsWithIds.put(com.renviren.R.id.tv_save, 6);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentMaterialEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentMaterialEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (com.renviren.databinding.IncludeCommonHeadLayoutBinding) bindings[2]
            , (com.renviren.widget.EmptyView) bindings[3]
            , (com.renviren.databinding.LayoutTitleWithTextBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        commonHeadBinding.invalidateAll();
        layoutMaterialInfo.invalidateAll();
        requestRebind();
    }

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
        if (layoutMaterialInfo.hasPendingBindings()) {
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
        commonHeadBinding.setLifecycleOwner(lifecycleOwner);
        layoutMaterialInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonHeadBinding((com.renviren.databinding.IncludeCommonHeadLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLayoutMaterialInfo((com.renviren.databinding.LayoutTitleWithTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommonHeadBinding(com.renviren.databinding.IncludeCommonHeadLayoutBinding commonHeadBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutMaterialInfo(com.renviren.databinding.LayoutTitleWithTextBinding layoutMaterialInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        executeBindingsOn(commonHeadBinding);
        executeBindingsOn(layoutMaterialInfo);
    }

    // dirty flags: one bit per include, then one per variable, then a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
