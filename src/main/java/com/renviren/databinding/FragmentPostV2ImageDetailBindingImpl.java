/*
 * Builds the concrete binding for the image post detail layout and keeps it in step with its three
 * included layouts. The static tables tell mapBindings which of 24 slots each included layout and
 * each view with an id fills; the constructor hands the slots to the parent fields, then marks
 * everything dirty. The layout has no variables or expressions, so the dirty flags only record
 * that an include changed or that a full refresh is due. executeBindings clears them and runs the
 * pending bindings of the title, user info head and comment includes, in that order.
 */
package com.renviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.R;

public class FragmentPostV2ImageDetailBindingImpl extends FragmentPostV2ImageDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes call names the slot of the containing view and the slot the include's
        // binding takes: the title include sits in the root (slot 0) at slot 3, the user info head
        // in the scroller (slot 1) at slot 4, and the comment bar in the inner ConstraintLayout
        // (slot 2) at slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {3},
            new int[] { R.layout.layout_title});
        sIncludes.setIncludes(1, 
            new String[] {"include_user_info_head"},
            new int[] {4},
            new int[] { R.layout.include_user_info_head});
        sIncludes.setIncludes(2, 
            new String[] {"include_common_comment"},
            new int[] {5},
            new int[] { R.layout.include_common_comment});
        // Views with ids take slots 6 to 23, each the index its field reads in the constructor
        // below; for example layout_like_user at slot 11 becomes imageOverlapView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tagFlowLayout, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
        sViewsWithIds.put(R.id.recyclerView_picture, 8);
        sViewsWithIds.put(R.id.tv_post_date, 9);
        sViewsWithIds.put(R.id.tv_post_like_count, 10);
        sViewsWithIds.put(R.id.layout_like_user, 11);
        sViewsWithIds.put(R.id.ll_comment_count, 12);
        sViewsWithIds.put(R.id.tv_comment_num, 13);
        sViewsWithIds.put(R.id.recyclerView_comment, 14);
        sViewsWithIds.put(R.id.commentListView, 15);
        sViewsWithIds.put(R.id.iv_share, 16);
        sViewsWithIds.put(R.id.ll_comment, 17);
        sViewsWithIds.put(R.id.iv_comment, 18);
        sViewsWithIds.put(R.id.tv_comment_count, 19);
        sViewsWithIds.put(R.id.ll_like, 20);
        sViewsWithIds.put(R.id.iv_like, 21);
        sViewsWithIds.put(R.id.tv_like_count, 22);
        sViewsWithIds.put(R.id.layout_empty, 23);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPostV2ImageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FragmentPostV2ImageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are slot 0 for the comment include, slot 1 for the user info head and
        // slot 2 for the title, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.renviren.ui.fragment.function.detail.comment.CommentListView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.renviren.databinding.IncludeCommonCommentBinding) bindings[5]
            , (com.renviren.databinding.IncludeUserInfoHeadBinding) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (com.renviren.widget.EmptyView) bindings[23]
            , (com.renviren.widget.ImageOverlapView) bindings[11]
            , (com.renviren.databinding.LayoutTitleBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout) bindings[1]
            , (com.renviren.widget.flow.TagFlowLayout) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Slots 0, 1 and 2 were found by tag rather than by id, and their tags are cleared once
        // the views are mapped.
        this.constraintRoot.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 has no source of its own. It only marks a full refresh, and it replaces
                // whatever bits were set, including the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        layoutTitle.invalidateAll();
        includeUserInfoHead.invalidateAll();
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
        // Pending work in any include counts as pending here, because executeBindings runs the
        // includes as well.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        if (includeUserInfoHead.hasPendingBindings()) {
            return true;
        }
        if (includeCommonComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The includes get the same owner, so all four bindings observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
        includeUserInfoHead.setLifecycleOwner(lifecycleOwner);
        includeCommonComment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonComment((com.renviren.databinding.IncludeCommonCommentBinding) object, fieldId);
            case 1 :
                return onChangeUserInfoHead((com.renviren.databinding.IncludeUserInfoHeadBinding) object, fieldId);
            case 2 :
                return onChangeLayoutTitle((com.renviren.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCommonComment(com.renviren.databinding.IncludeCommonCommentBinding CommonComment, int fieldId) {
        // Field id 0 stands for a change to the whole included binding. The bit is set and true is
        // returned so that a rebind is scheduled; any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserInfoHead(com.renviren.databinding.IncludeUserInfoHeadBinding UserInfoHead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutTitle(com.renviren.databinding.LayoutTitleBinding LayoutTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared without being read, because no view here depends on them; a change
        // in an include is handled by that include's own bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
        executeBindingsOn(includeUserInfoHead);
        executeBindingsOn(includeCommonComment);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
     * the first pass.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CommonComment
        flag 1 (0x2L): UserInfoHead
        flag 2 (0x4L): LayoutTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
