package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class IncludeCommonHeadLayoutBindingImpl extends IncludeCommonHeadLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.back_button, 1);
        sViewsWithIds.put(com.renviren.R.id.back_image, 2);
        sViewsWithIds.put(com.renviren.R.id.delete_button, 3);
        sViewsWithIds.put(com.renviren.R.id.head_bar, 4);
        sViewsWithIds.put(com.renviren.R.id.head_iv_back, 5);
        sViewsWithIds.put(com.renviren.R.id.head_iv_left, 6);
        sViewsWithIds.put(com.renviren.R.id.head_iv_right, 7);
        sViewsWithIds.put(com.renviren.R.id.head_line, 8);
        sViewsWithIds.put(com.renviren.R.id.head_tv_right, 9);
        sViewsWithIds.put(com.renviren.R.id.head_tv_title, 10);
        sViewsWithIds.put(com.renviren.R.id.iv_back, 11);
        sViewsWithIds.put(com.renviren.R.id.iv_more, 12);
        sViewsWithIds.put(com.renviren.R.id.iv_right, 13);
        sViewsWithIds.put(com.renviren.R.id.layout_head, 14);
        sViewsWithIds.put(com.renviren.R.id.right_button, 15);
        sViewsWithIds.put(com.renviren.R.id.right_icon, 16);
        sViewsWithIds.put(com.renviren.R.id.right_text, 17);
        sViewsWithIds.put(com.renviren.R.id.title_text, 18);
        sViewsWithIds.put(com.renviren.R.id.tv_right, 19);
        sViewsWithIds.put(com.renviren.R.id.tv_title, 20);
        sViewsWithIds.put(com.renviren.R.id.view_line, 21);
        sViewsWithIds.put(com.renviren.R.id.view_title_bar, 22);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;
    @Nullable
    private final String mInclude;

    public IncludeCommonHeadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private IncludeCommonHeadLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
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
