package com.renviren.databinding;

import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.R;
import com.renviren.viewModel.post.PostV2ViewModel;

/**
 * Binds the post-editing layout. It accepts one variable, id 2 (the view model), and watches
 * `viewModel.type` to switch between the picture post's text input and the two video layouts
 * (cover; title and description).
 */
public class FragmentPostV2BindingImpl extends FragmentPostV2Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 22 slots must cover every bound view index, 0 to 21, and must equal the count passed
        // to `mapBindings` below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The include whose parent is slot 0 (the root `LinearLayout`) is stored in slot 4, the
        // index cast to `IncludeCommonHeadLayoutBinding` in the constructor.
        sIncludes.setIncludes(0, 
            new String[] {"include_common_head_layout"},
            new int[] {4},
            new int[] { R.layout.include_common_head_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is the view of the field its slot is passed to in the constructor below.
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.tv_extra2, 6);
        sViewsWithIds.put(R.id.progress_upload, 7);
        sViewsWithIds.put(R.id.fl_cover, 8);
        sViewsWithIds.put(R.id.iv_cover_portrait, 9);
        sViewsWithIds.put(R.id.iv_cover, 10);
        sViewsWithIds.put(R.id.iv_play, 11);
        sViewsWithIds.put(R.id.check_self, 12);
        sViewsWithIds.put(R.id.tv_extra3, 13);
        sViewsWithIds.put(R.id.edit_description, 14);
        sViewsWithIds.put(R.id.tv_extra4, 15);
        sViewsWithIds.put(R.id.tv_extra5, 16);
        sViewsWithIds.put(R.id.txt_post_progress, 17);
        sViewsWithIds.put(R.id.tv_subtitle, 18);
        sViewsWithIds.put(R.id.edit_cover, 19);
        sViewsWithIds.put(R.id.check_transfer, 20);
        sViewsWithIds.put(R.id.edit_title, 21);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public FragmentPostV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentPostV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are slot 0 for the head include and slot 1 for the `type` field,
        // matching the cases in `onFieldChange`.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[14]
            , (android.widget.FrameLayout) bindings[8]
            , (com.renviren.databinding.IncludeCommonHeadLayoutBinding) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[19]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Views with a binding index are looked up by tag, so their tags are cleared once they
        // have been captured.
        this.editContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets only bit 0x8. It lies inside both the 0xe and 0xc masks, so
                // `executeBindings` re-reads the state and the watcher.
                mDirtyFlags = 0x8L;
        }
        head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted. Any other id returns false and leaves the binding unchanged.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both masks, so a new view model refreshes visibility and reattaches
            // its watcher.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        head.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHead((com.renviren.databinding.IncludeCommonHeadLayoutBinding) object, fieldId);
            case 1 :
                return onChangeState((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHead(com.renviren.databinding.IncludeCommonHeadLayoutBinding Head, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is outside the 0xe and 0xc masks, so a head change only marks this
                    // binding as pending.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeState(androidx.databinding.ObservableField<java.lang.Integer> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in 0xe but not in 0xc, so a state change updates visibility
                    // without adding the watcher again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Changes that arrive while binding
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostV2ViewModel viewModel = mViewModel;
        TextWatcher viewModelTextWatcher = null;
        int etTitleVisibility = 0;
        int layoutVisibility = 0;

        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<Integer> viewModelState = null;
            if (viewModel != null) {
                viewModelState = viewModel.type;
            }
            // Re-registering slot 1 drops any previous `type` field. A null view model leaves
            // nothing observed.
            updateRegistration(1, viewModelState);

            // type 1 (picture post) shows the text input and hides both video layouts
            boolean stateIsOne = ViewDataBinding.safeUnbox(viewModelState != null ? viewModelState.get() : null) == 1;

            // Bits 0x10 to 0x80 only record which branch was taken and are not read again in this
            // pass.
            if ((dirtyFlags & 0xeL) != 0) {
                if (stateIsOne) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            etTitleVisibility = stateIsOne ? View.VISIBLE : View.GONE;
            layoutVisibility = stateIsOne ? View.GONE : View.VISIBLE;

            // The watcher is read only for bits 0x4 or 0x8. A change from `type` alone (0x2)
            // leaves it null and unused.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelTextWatcher = viewModel.titleWatcher;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.editContent.setVisibility(etTitleVisibility);
            this.mboundView2.setVisibility(layoutVisibility);
            this.mboundView3.setVisibility(layoutVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // This runs once per view model change or full refresh, replacing any earlier watcher
            // on the text input with that model's watcher (its titleWatcher marks the post as
            // filled in).
            if (mAddedTextWatcher != null) {
                this.editContent.removeTextChangedListener(mAddedTextWatcher);
            }
            mAddedTextWatcher = viewModelTextWatcher;
            if (viewModelTextWatcher != null) {
                this.editContent.addTextChangedListener(viewModelTextWatcher);
            }
        }
        // The include's bindings run after this layout's own views have been updated.
        executeBindingsOn(head);
    }
    /**
     * The all-ones start value is replaced by 0x8 in the constructor's `invalidateAll` before the
     * first bind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    // The watcher currently attached to the text input, if any.
    private TextWatcher mAddedTextWatcher;
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): viewModel.type
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(viewModel.type.get()) == 1 ? View.VISIBLE : View.GONE == false
        flag 5 (0x20L): safeUnbox(viewModel.type.get()) == 1 ? View.VISIBLE : View.GONE == true
        flag 6 (0x40L): safeUnbox(viewModel.type.get()) == 1 ? View.GONE : View.VISIBLE == false
        flag 7 (0x80L): safeUnbox(viewModel.type.get()) == 1 ? View.GONE : View.VISIBLE == true
    flag mapping end*/
}
