package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentCreationBindingImpl extends FragmentCreationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.bottom_view, 1);
        sViewsWithIds.put(com.renviren.R.id.btn_add_page, 2);
        sViewsWithIds.put(com.renviren.R.id.creation_back, 3);
        sViewsWithIds.put(com.renviren.R.id.creation_buttom, 4);
        sViewsWithIds.put(com.renviren.R.id.creation_canvas, 5);
        sViewsWithIds.put(com.renviren.R.id.creation_container, 6);
        sViewsWithIds.put(com.renviren.R.id.creation_ll, 7);
        sViewsWithIds.put(com.renviren.R.id.creation_nested, 8);
        sViewsWithIds.put(com.renviren.R.id.creation_pos, 9);
        sViewsWithIds.put(com.renviren.R.id.creation_save, 10);
        sViewsWithIds.put(com.renviren.R.id.iv_add_page, 11);
        sViewsWithIds.put(com.renviren.R.id.iv_back, 12);
        sViewsWithIds.put(com.renviren.R.id.iv_canvas_manager, 13);
        sViewsWithIds.put(com.renviren.R.id.material_layout, 14);
        sViewsWithIds.put(com.renviren.R.id.record_view, 15);
        sViewsWithIds.put(com.renviren.R.id.sound_edit_view, 16);
        sViewsWithIds.put(com.renviren.R.id.tv_page_indicator, 17);
        sViewsWithIds.put(com.renviren.R.id.tv_publish, 18);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentCreationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentCreationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renviren.widget.CreationButtomView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.renviren.widget.CreationButtomView) bindings[4]
            , (com.frank.creation.view.CreationContainer) bindings[5]
            , (com.frank.creation.view.CreationContainer) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.renviren.widget.NestedScrollingLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.renviren.ui.v2.creation.CreationScrollingLayout) bindings[14]
            , (com.renviren.ui.v2.creation.music.record.AudioRecordLayout) bindings[15]
            , (com.renviren.ui.v2.creation.music.SetDelayTimeView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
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
