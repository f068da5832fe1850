package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentCreationPlayDetailsBindingImpl extends FragmentCreationPlayDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.creation_play_image_view, 1);
        sViewsWithIds.put(com.renviren.R.id.emptyView, 2);
        sViewsWithIds.put(com.renviren.R.id.iv_back, 3);
        sViewsWithIds.put(com.renviren.R.id.iv_follow, 4);
        sViewsWithIds.put(com.renviren.R.id.iv_header, 5);
        sViewsWithIds.put(com.renviren.R.id.iv_like, 6);
        sViewsWithIds.put(com.renviren.R.id.iv_play, 7);
        sViewsWithIds.put(com.renviren.R.id.iv_progress_animator, 8);
        sViewsWithIds.put(com.renviren.R.id.iv_share, 9);
        sViewsWithIds.put(com.renviren.R.id.j_progress_view, 10);
        sViewsWithIds.put(com.renviren.R.id.ll_comment, 11);
        sViewsWithIds.put(com.renviren.R.id.ll_like, 12);
        sViewsWithIds.put(com.renviren.R.id.ll_progress, 13);
        sViewsWithIds.put(com.renviren.R.id.tv_comment_count, 14);
        sViewsWithIds.put(com.renviren.R.id.tv_index, 15);
        sViewsWithIds.put(com.renviren.R.id.tv_like_count, 16);
        sViewsWithIds.put(com.renviren.R.id.view_model, 17);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentCreationPlayDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentCreationPlayDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renviren.ui.v2.creation.details.CreationPlayImageView) bindings[1]
            , (com.renviren.widget.EmptyView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
