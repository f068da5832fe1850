package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentSearchMaterialBindingImpl extends FragmentSearchMaterialBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.cl_search_history, 1);
        sViewsWithIds.put(com.renviren.R.id.cl_search_result, 2);
        sViewsWithIds.put(com.renviren.R.id.edit_search_material, 3);
        sViewsWithIds.put(com.renviren.R.id.iv_back, 4);
        sViewsWithIds.put(com.renviren.R.id.iv_clear_edit, 5);
        sViewsWithIds.put(com.renviren.R.id.iv_search, 6);
        sViewsWithIds.put(com.renviren.R.id.ll_suggest, 7);
        sViewsWithIds.put(com.renviren.R.id.recycler_view_result, 8);
        sViewsWithIds.put(com.renviren.R.id.recycler_view_suggest, 9);
        sViewsWithIds.put(com.renviren.R.id.tag_flow_layout_history, 10);
        sViewsWithIds.put(com.renviren.R.id.tv_clear_history, 11);
        sViewsWithIds.put(com.renviren.R.id.tv_result, 12);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentSearchMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentSearchMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.renviren.widget.flow.TagFlowLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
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
        if (BR.viewModel == variableId) {
            setViewModel((com.renviren.viewModel.v2.search.MaterialSearchVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renviren.viewModel.v2.search.MaterialSearchVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 reattaches the text watcher and refreshes the clear button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model's clearVisible field.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renviren.viewModel.v2.search.MaterialSearchVM viewModel = mViewModel;
        androidx.databinding.ObservableField<Boolean> clearVisible = viewModel != null ? viewModel.getClearVisible() : null;
        updateRegistration(0, clearVisible);
        Boolean visibleValue = clearVisible != null ? clearVisible.get() : null;
        boolean visible = visibleValue != null && visibleValue;
        this.ivClearEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
        if ((dirtyFlags & 0x5L) != 0) {
            if (mBoundTextWatcher != null) {
                this.editSearchMaterial.removeTextChangedListener(mBoundTextWatcher);
            }
            mBoundTextWatcher = viewModel != null ? viewModel.getTextWatcher() : null;
            if (mBoundTextWatcher != null) {
                this.editSearchMaterial.addTextChangedListener(mBoundTextWatcher);
            }
        }
    }

    // dirty flags: one bit per include, then one per variable, then a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private android.text.TextWatcher mBoundTextWatcher;
}
