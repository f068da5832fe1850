package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentComicReadBindingImpl extends FragmentComicReadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(8,
            new String[] {"include_common_comment"},
            new int[] {2},
            new int[] {com.renviren.R.layout.include_common_comment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.comment_view, 1);
        sViewsWithIds.put(com.renviren.R.id.iv_back, 3);
        sViewsWithIds.put(com.renviren.R.id.iv_bg_music_icon, 4);
        sViewsWithIds.put(com.renviren.R.id.iv_follow_add, 5);
        sViewsWithIds.put(com.renviren.R.id.iv_share, 6);
        sViewsWithIds.put(com.renviren.R.id.iv_user_head, 7);
        sViewsWithIds.put(com.renviren.R.id.ll_bottom, 8);
        sViewsWithIds.put(com.renviren.R.id.ll_comment, 9);
        sViewsWithIds.put(com.renviren.R.id.ll_follow, 10);
        sViewsWithIds.put(com.renviren.R.id.ll_user_info, 11);
        sViewsWithIds.put(com.renviren.R.id.recyclerView, 12);
        sViewsWithIds.put(com.renviren.R.id.scroll_view, 13);
        sViewsWithIds.put(com.renviren.R.id.state_view, 14);
        sViewsWithIds.put(com.renviren.R.id.top_bar, 15);
        sViewsWithIds.put(com.renviren.R.id.tv_comment_count, 16);
        sViewsWithIds.put(com.renviren.R.id.tv_comment_hint, 17);
        sViewsWithIds.put(com.renviren.R.id.tv_follow, 18);
        sViewsWithIds.put(com.renviren.R.id.tv_like_count, 19);
        sViewsWithIds.put(com.renviren.R.id.tv_nickname, 20);
        sViewsWithIds.put(com.renviren.R.id.tv_title, 21);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentComicReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentComicReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.renviren.ui.fragment.function.detail.comment.CommentListView) bindings[1]
            , (com.renviren.databinding.IncludeCommonCommentBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.renviren.widget.ComicScrollView) bindings[13]
            , (com.renviren.widget.EmptyView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        // include_common_comment also holds the video detail's layout_input; the reader comments through its tv_comment
        includeBottom.layoutInput.setVisibility(View.GONE);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.renviren.viewModel.creation.CreationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renviren.viewModel.creation.CreationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBottom((com.renviren.databinding.IncludeCommonCommentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeBottom(com.renviren.databinding.IncludeCommonCommentBinding includeBottom, int fieldId) {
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
        executeBindingsOn(includeBottom);
    }

    // dirty flags: one bit per include, then one per variable, then a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
