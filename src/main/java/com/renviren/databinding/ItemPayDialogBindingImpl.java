package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class ItemPayDialogBindingImpl extends ItemPayDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.cb_alipay, 1);
        sViewsWithIds.put(com.renviren.R.id.cb_wechat, 2);
        sViewsWithIds.put(com.renviren.R.id.iv_cover, 3);
        sViewsWithIds.put(com.renviren.R.id.iv_pay_result, 4);
        sViewsWithIds.put(com.renviren.R.id.ll_alipay, 5);
        sViewsWithIds.put(com.renviren.R.id.h, 6);
        sViewsWithIds.put(com.renviren.R.id.ll_wechat, 7);
        sViewsWithIds.put(com.renviren.R.id.tv_pay, 8);
        sViewsWithIds.put(com.renviren.R.id.tv_period_name, 9);
        sViewsWithIds.put(com.renviren.R.id.tv_amount, 10);
        sViewsWithIds.put(com.renviren.R.id.tv_restart_pay, 11);
        sViewsWithIds.put(com.renviren.R.id.tv_pay_result, 12);
        sViewsWithIds.put(com.renviren.R.id.tv_video_name, 13);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public ItemPayDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemPayDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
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
