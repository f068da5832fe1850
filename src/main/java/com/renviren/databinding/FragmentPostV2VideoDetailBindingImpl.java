/*
 * Builds the concrete binding for the video post detail layout, whose only bound content is the
 * comment-bar include. mapBindings fills 10 slots from the static tables, the constructor passes
 * them to the parent fields and calls invalidateAll, and executeBindings then clears the flags and
 * runs the include's pending bindings.
 */
package com.renviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.R;

public class FragmentPostV2VideoDetailBindingImpl extends FragmentPostV2VideoDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The comment include sits in rootLayout (slot 1) and takes slot 2; views with ids fill
        // slots 3 to 9, and the constructor reads each one at that index.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"include_common_comment"},
            new int[] {2},
            new int[] { R.layout.include_common_comment});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.animVideoPlayer, 3);
        sViewsWithIds.put(R.id.fl_container, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.iv_share, 6);
        sViewsWithIds.put(R.id.tv_comment_count, 7);
        sViewsWithIds.put(R.id.tv_like_count, 8);
        sViewsWithIds.put(R.id.layout_empty, 9);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView01;

    public FragmentPostV2VideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentPostV2VideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, tracks the comment include, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.renviren.widget.video.AnimVideoPlayer) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.renviren.databinding.IncludeCommonCommentBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.renviren.widget.EmptyView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // rootLayout and the outer ConstraintLayout at slot 0 were found by tag rather than by id,
        // and those tags are cleared here.
        this.rootLayout.setTag(null);
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only marks a full refresh, while bit 0x1 records a change in the comment
                // include.
                mDirtyFlags = 0x2L;
        }
        includeCommonComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeCommonComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout has no variables, so any id returns true and nothing is kept.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeCommonComment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonComment((com.renviren.databinding.IncludeCommonCommentBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCommonComment(com.renviren.databinding.IncludeCommonCommentBinding CommonComment, int fieldId) {
        // Only field id 0, a change to the whole include, sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view here reads the flags, so they are dropped unread before the include binds.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeCommonComment);
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CommonComment
        flag 1 (0x2L): null
    flag mapping end*/
}
