package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentComicPostShareBindingImpl extends FragmentComicPostShareBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_share", "layout_title"},
            new int[] {2, 3},
            new int[] {com.renviren.R.layout.layout_share, com.renviren.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.btn_save, 1);
        sViewsWithIds.put(com.renviren.R.id.iv_cover, 4);
        sViewsWithIds.put(com.renviren.R.id.iv_qr_code, 5);
        sViewsWithIds.put(com.renviren.R.id.layout_share_content, 6);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentComicPostShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentComicPostShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (com.renviren.databinding.LayoutShareBinding) bindings[2]
            , (com.renviren.databinding.LayoutTitleBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        // layout_share also holds ShareDialog's targets (qq, qzone, wechat, wechat_moments); this page shares through its btn_ row
        for (View own : new View[] {includeShare.btnWechat, includeShare.btnMoments, includeShare.btnQq, includeShare.btnQzone}) own.setVisibility(View.VISIBLE);
        for (View other : new View[] {includeShare.wechat, includeShare.wechatMoments, includeShare.qq, includeShare.qzone}) other.setVisibility(View.GONE);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        includeShare.invalidateAll();
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeShare.hasPendingBindings()) {
            return true;
        }
        if (includeTitle.hasPendingBindings()) {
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
        includeShare.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeShare((com.renviren.databinding.LayoutShareBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.renviren.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeShare(com.renviren.databinding.LayoutShareBinding includeShare, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeTitle(com.renviren.databinding.LayoutTitleBinding includeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeShare);
        executeBindingsOn(includeTitle);
    }

    // dirty flags: one bit per include, then one per variable, then a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
