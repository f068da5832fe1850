package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class IncludeTitleBarLayoutBindingImpl extends IncludeTitleBarLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.back_button, 1);
        sViewsWithIds.put(com.renviren.R.id.back_view, 2);
        sViewsWithIds.put(com.renviren.R.id.iv_back, 3);
        sViewsWithIds.put(com.renviren.R.id.iv_left, 4);
        sViewsWithIds.put(com.renviren.R.id.layout_title, 5);
        sViewsWithIds.put(com.renviren.R.id.layout_title_bar, 6);
        sViewsWithIds.put(com.renviren.R.id.right_text, 7);
        sViewsWithIds.put(com.renviren.R.id.rl_title, 8);
        sViewsWithIds.put(com.renviren.R.id.status_bar_view, 9);
        sViewsWithIds.put(com.renviren.R.id.title_layout, 10);
        sViewsWithIds.put(com.renviren.R.id.title_text, 11);
        sViewsWithIds.put(com.renviren.R.id.tv_right, 12);
        sViewsWithIds.put(com.renviren.R.id.tv_title, 13);
        sViewsWithIds.put(com.renviren.R.id.view_status_bar, 14);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;
    @Nullable
    private final String mInclude;

    public IncludeTitleBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private IncludeTitleBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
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
