package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class LayoutTitleBindingImpl extends LayoutTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.back_button, 1);
        sViewsWithIds.put(com.renviren.R.id.back_image, 2);
        sViewsWithIds.put(com.renviren.R.id.head_iv_left, 3);
        sViewsWithIds.put(com.renviren.R.id.head_iv_right, 4);
        sViewsWithIds.put(com.renviren.R.id.head_root, 5);
        sViewsWithIds.put(com.renviren.R.id.head_tv_right, 6);
        sViewsWithIds.put(com.renviren.R.id.head_tv_title, 7);
        sViewsWithIds.put(com.renviren.R.id.iv_back, 8);
        sViewsWithIds.put(com.renviren.R.id.iv_more, 9);
        sViewsWithIds.put(com.renviren.R.id.iv_right, 10);
        sViewsWithIds.put(com.renviren.R.id.iv_share, 11);
        sViewsWithIds.put(com.renviren.R.id.line, 12);
        sViewsWithIds.put(com.renviren.R.id.right_text, 13);
        sViewsWithIds.put(com.renviren.R.id.title_bar, 14);
        sViewsWithIds.put(com.renviren.R.id.title_container, 15);
        sViewsWithIds.put(com.renviren.R.id.title_text, 16);
        sViewsWithIds.put(com.renviren.R.id.tv_title, 17);
        sViewsWithIds.put(com.renviren.R.id.view_background, 18);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;
    @Nullable
    private final String mInclude;

    public LayoutTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private LayoutTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.mInclude = TitleSlots.includeOf(root);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TitleSlots.show(mboundView0, mInclude);
        }
    }

    // dirty flags: one bit per include, then one per variable, then a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
