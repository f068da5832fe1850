package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class ActivityPublishBindingImpl extends ActivityPublishBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.content_edit_text, 1);
        sViewsWithIds.put(com.renviren.R.id.add_media_text, 2);
        sViewsWithIds.put(com.renviren.R.id.back_button, 3);
        sViewsWithIds.put(com.renviren.R.id.choose_topic_layout, 4);
        sViewsWithIds.put(com.renviren.R.id.clear_topic_button, 5);
        sViewsWithIds.put(com.renviren.R.id.media_list, 6);
        sViewsWithIds.put(com.renviren.R.id.topic_list, 7);
        sViewsWithIds.put(com.renviren.R.id.add_picture_layout, 8);
        sViewsWithIds.put(com.renviren.R.id.private_text, 9);
        sViewsWithIds.put(com.renviren.R.id.public_text, 10);
        sViewsWithIds.put(com.renviren.R.id.title_text, 11);
        sViewsWithIds.put(com.renviren.R.id.empty_topic_layout, 12);
        sViewsWithIds.put(com.renviren.R.id.add_video_layout, 13);
        sViewsWithIds.put(com.renviren.R.id.publish_button, 14);
        sViewsWithIds.put(com.renviren.R.id.topic_text, 15);
        sViewsWithIds.put(com.renviren.R.id.visibility_text, 16);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public ActivityPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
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
        return variableSet;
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
