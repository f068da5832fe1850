/*
 * Binds the layout of three TagFlowLayouts, a search field and an included header, and keeps the
 * view model's text watcher attached to searchEdit. The public constructor maps ten slots, with
 * the header include in slot 2 and searchEdit in slot 1, and the second constructor casts them.
 * Dirty flags use bit 0x1 for the header, 0x2 for the view model and 0x4 for a full invalidation;
 * executeBindings swaps the watcher when 0x2 or 0x4 is set and then runs the header's bindings.
 */
package com.renviren.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renviren.R;

public class FragmentPostSelectCircleBindingImpl extends FragmentPostSelectCircleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include is declared on the root, slot 0, and the header binding fills slot 2; slot
        // 1, searchEdit, has no entry in the id table below.
        sIncludes.setIncludes(0, 
            new String[] {"include_common_head_layout"},
            new int[] {2},
            new int[] {com.renviren.R.layout.include_common_head_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flowLayout_select_circle, 3);
        sViewsWithIds.put(R.id.recyclerView_search, 4);
        sViewsWithIds.put(R.id.fl_history, 5);
        sViewsWithIds.put(R.id.tv_clear_history, 6);
        sViewsWithIds.put(R.id.circle_history, 7);
        sViewsWithIds.put(R.id.txt_circle_recommend, 8);
        sViewsWithIds.put(R.id.circle_recommend, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPostSelectCircleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentPostSelectCircleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.renviren.widget.flow.TagFlowLayout) bindings[7]
            , (com.renviren.widget.flow.TagFlowLayout) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (com.renviren.widget.flow.TagFlowLayout) bindings[3]
            , (com.renviren.databinding.IncludeCommonHeadLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // searchEdit and the root are the two mapped views outside the id table; their tags are
        // cleared once the mapping is done.
        this.searchEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeCommonHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeCommonHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the view model; any other id is refused with false, leaving the binding
        // unchanged.
        if (2 == variableId) {
            setViewModel((com.renviren.viewModel.post.PostV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renviren.viewModel.post.PostV2ViewModel ViewModel) {
        // Stores the model, marks bit 0x2, notifies listeners of property 2 and requests a rebind;
        // the watcher itself is swapped only later, in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeCommonHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCommonHead((com.renviren.databinding.IncludeCommonHeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeCommonHead(com.renviren.databinding.IncludeCommonHeadLayoutBinding IncludeCommonHead, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during the rest of this
        // method sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renviren.viewModel.post.PostV2ViewModel viewModel = mViewModel;
        TextWatcher viewModelSearchTextWatcher = null;

        // Mask 0x6 covers the view model bit and the full-invalidation bit; for example after
        // setViewModel the flags are 0x2, 0x2 & 0x6 is nonzero and tagWatcher is read, while a
        // header-only change of 0x1 gives 0 and skips it.
        if ((dirtyFlags & 0x6L) != 0) {


                // A null model leaves the watcher null, so the old watcher is removed below and
                // none is added.
                if (viewModel != null) {
                    // read viewModel.tagWatcher
                    viewModelSearchTextWatcher = viewModel.tagWatcher;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The previous watcher is removed before the new one is added, so switching models
            // leaves at most one of these watchers on searchEdit; without the removal each rebind
            // would stack another listener.
            if (mAddedTextWatcher != null) {
                this.searchEdit.removeTextChangedListener(mAddedTextWatcher);
            }
            mAddedTextWatcher = viewModelSearchTextWatcher;
            if (viewModelSearchTextWatcher != null) {
                this.searchEdit.addTextChangedListener(viewModelSearchTextWatcher);
            }
        }
        executeBindingsOn(includeCommonHead);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    // The watcher currently attached to the search field, if any.
    private TextWatcher mAddedTextWatcher;
    /* flag mapping
        flag 0 (0x1L): includeCommonHead
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
