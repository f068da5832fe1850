package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentPostV2VideoDetailsBindingImpl extends FragmentPostV2VideoDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"include_common_comment"},
            new int[] {2},
            new int[] {com.renviren.R.layout.include_common_comment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.app_bar_layout, 1);
        sViewsWithIds.put(com.renviren.R.id.iv_like, 3);
        sViewsWithIds.put(com.renviren.R.id.iv_share, 4);
        sViewsWithIds.put(com.renviren.R.id.layout_bottom, 5);
        sViewsWithIds.put(com.renviren.R.id.ll_like, 6);
        sViewsWithIds.put(com.renviren.R.id.recyclerView, 7);
        sViewsWithIds.put(com.renviren.R.id.status_layout, 8);
        sViewsWithIds.put(com.renviren.R.id.tv_comment_num, 9);
        sViewsWithIds.put(com.renviren.R.id.tv_like_num, 10);
        sViewsWithIds.put(com.renviren.R.id.video_player, 11);
        sViewsWithIds.put(com.renviren.R.id.view_cover, 12);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentPostV2VideoDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentPostV2VideoDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.renviren.databinding.IncludeCommonCommentBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.renviren.widget.EmptyView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.renviren.widget.video.AnimVideoPlayer) bindings[11]
            , (android.widget.ImageView) bindings[12]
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
        includeComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeComment.hasPendingBindings()) {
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
        includeComment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeComment((com.renviren.databinding.IncludeCommonCommentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeComment(com.renviren.databinding.IncludeCommonCommentBinding includeComment, int fieldId) {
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
        executeBindingsOn(includeComment);
    }

    // dirty flags: one bit per include, then one per variable, then a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
