package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentAlbumImageBindingImpl extends FragmentAlbumImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"include_common_head_layout"},
            new int[] {7},
            new int[] {com.renviren.R.layout.include_common_head_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.app_bar, 1);
        sViewsWithIds.put(com.renviren.R.id.back_image, 2);
        sViewsWithIds.put(com.renviren.R.id.bg_image, 3);
        sViewsWithIds.put(com.renviren.R.id.brief_text, 4);
        sViewsWithIds.put(com.renviren.R.id.content_text, 5);
        sViewsWithIds.put(com.renviren.R.id.cover_image, 6);
        sViewsWithIds.put(com.renviren.R.id.header_image, 8);
        sViewsWithIds.put(com.renviren.R.id.image_list, 9);
        sViewsWithIds.put(com.renviren.R.id.name_text, 10);
        sViewsWithIds.put(com.renviren.R.id.share_image, 11);
        sViewsWithIds.put(com.renviren.R.id.toolbar_title, 12);
        sViewsWithIds.put(com.renviren.R.id.user_name_text, 13);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentAlbumImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentAlbumImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.renviren.databinding.IncludeCommonHeadLayoutBinding) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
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
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((com.renviren.databinding.IncludeCommonHeadLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(com.renviren.databinding.IncludeCommonHeadLayoutBinding headerBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        executeBindingsOn(headerBinding);
    }

    // dirty flags: one bit per include, then one per variable, then a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
