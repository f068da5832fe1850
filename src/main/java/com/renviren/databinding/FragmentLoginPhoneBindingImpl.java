package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentLoginPhoneBindingImpl extends FragmentLoginPhoneBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.agreement_check, 1);
        sViewsWithIds.put(com.renviren.R.id.agreement_toggle, 2);
        sViewsWithIds.put(com.renviren.R.id.code_input, 3);
        sViewsWithIds.put(com.renviren.R.id.loading_view, 4);
        sViewsWithIds.put(com.renviren.R.id.next_button, 5);
        sViewsWithIds.put(com.renviren.R.id.phone_input, 6);
        sViewsWithIds.put(com.renviren.R.id.privacy_link, 7);
        sViewsWithIds.put(com.renviren.R.id.send_code_button, 8);
        sViewsWithIds.put(com.renviren.R.id.switch_account_login, 9);
        sViewsWithIds.put(com.renviren.R.id.switch_we_chat_login, 10);
        sViewsWithIds.put(com.renviren.R.id.toolbar, 11);
        sViewsWithIds.put(com.renviren.R.id.user_agreement_link, 12);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentLoginPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentLoginPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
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
