/*
 * Binds the video-detail header, whose root layout includes the user-info header as a nested
 * binding. Mapping fills nine slots: the root in slot 0, the included layout's binding in slot 1
 * and seven tagged views in slots 2 to 8. Invalidation, pending checks, the lifecycle owner and
 * executeBindings are each passed on to the nested binding, so the pair rebinds as one. The nested
 * binding is also observed as local field 0, and its changes set bit 0x1 in dirtyFlags.
 */
package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.R;

public class IncludeVideoDetailHeadBindingImpl extends IncludeVideoDetailHeadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Root slot 0 contains one include, placed in slot 1 and inflated from the
        // include_user_info_head layout.
        sIncludes.setIncludes(0, 
            new String[] {"include_user_info_head"},
            new int[] {1},
            new int[] {com.renviren.R.layout.include_user_info_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tagFlowLayout, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_post_date, 5);
        sViewsWithIds.put(R.id.tv_post_like_count, 6);
        sViewsWithIds.put(R.id.layout_like_user, 7);
        sViewsWithIds.put(R.id.tv_comment_num, 8);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public IncludeVideoDetailHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public IncludeVideoDetailHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the nested binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.renviren.databinding.IncludeUserInfoHeadBinding) bindings[1]
            , (com.renviren.widget.ImageOverlapView) bindings[7]
            , (com.renviren.widget.flow.TagFlowLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, and bit 0x1 is left for changes reported by the
                // nested binding.
                dirtyFlags = 0x2L;
        }
        // The nested binding keeps its own flags, so it must be invalidated separately or it would
        // not rebind.
        includeUser.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending when only the nested binding has work, for example when its
        // dirtyFlags is 0x1 while this one is 0.
        if (includeUser.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // this layout declares no variables
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding uses the same lifecycle owner as this one.
        includeUser.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserInfoHeadChange((com.renviren.databinding.IncludeUserInfoHeadBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onUserInfoHeadChange(IncludeUserInfoHeadBinding UserInfoHead, int fieldId) {
        // Returning true tells the base class this change needs a rebind; any other field id is
        // ignored and returns false.
        switch (fieldId) {
            // any property of the included binding changed
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings now, within this pass, rather than waiting
        // for its own scheduled rebind.
        executeBindingsOn(includeUser);
    }
}
