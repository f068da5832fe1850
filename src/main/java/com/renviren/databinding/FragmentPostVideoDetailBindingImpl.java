package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentPostVideoDetailBindingImpl extends FragmentPostVideoDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.layout_bottom, 1);
        sViewsWithIds.put(com.renviren.R.id.emptyView, 2);
        sViewsWithIds.put(com.renviren.R.id.input_panel, 3);
        sViewsWithIds.put(com.renviren.R.id.iv_like, 4);
        sViewsWithIds.put(com.renviren.R.id.video_player, 5);
        sViewsWithIds.put(com.renviren.R.id.recyclerView, 6);
        sViewsWithIds.put(com.renviren.R.id.tv_comment, 7);
        sViewsWithIds.put(com.renviren.R.id.tv_like_num, 8);
        sViewsWithIds.put(com.renviren.R.id.iv_share, 9);
        sViewsWithIds.put(com.renviren.R.id.tv_audit_status, 10);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentPostVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentPostVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.renviren.widget.EmptyView) bindings[2]
            , (com.renviren.widget.input.InputPanelView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.renviren.widget.video.VideoPlayer) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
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
