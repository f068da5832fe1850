/*
 * Binds a picture comic layout: a LinearLayout root with an included common head, a portrait
 * ImageView and two TextViews. mapBindings fills five slots, and the second constructor passes
 * them to the superclass before invalidateAll starts a first pass. The included head is observed
 * as local field 0; its whole-binding changes set bit 0x1, and invalidateAll sets 0x2 and
 * invalidates the head too. executeBindings clears dirtyFlags under the lock, then flushes the
 * head binding.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentPictureComicBindingImpl extends FragmentPictureComicBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root at 0, the included head at 1 (placed inside the root), and
        // portraitPicture, portraitSeparation and portraitCaricature at 2, 3 and 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(
                0, new String[]{"include_common_head_layout"},
                new int[]{1}, new int[]{com.renviren.R.layout.include_common_head_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.portraitPicture, 2);
        sViewsWithIds.put(com.renviren.R.id.portraitSeparation, 3);
        sViewsWithIds.put(com.renviren.R.id.portraitCaricature, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public FragmentPictureComicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public FragmentPictureComicBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass order, so caricatureText takes slot 4, portraitImage
        // takes slot 2 and separationText takes slot 3. Swapping the two TextView slots would
        // still compile but would bind the wrong views.
        super(bindingComponent, view, 1
                , (IncludeCommonHeadLayoutBinding) bindings[1]
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        commonHeadBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The head binding is checked outside the lock, after this binding's own flags.
        if (commonHeadBinding.hasPendingBindings()) {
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
        commonHeadBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommonHeadBinding((IncludeCommonHeadLayoutBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 and returns true only for a whole-binding change; any other field id leaves the
     * flags alone and returns false. For example, after a pass dirtyFlags is 0, a head change with
     * id 0 makes it 0x1, and hasPendingBindings then returns true.
     */
    public final boolean onChangeCommonHeadBinding(IncludeCommonHeadLayoutBinding commonHead, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(commonHeadBinding);
    }
}
