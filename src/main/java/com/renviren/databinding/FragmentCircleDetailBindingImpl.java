package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentCircleDetailBindingImpl extends FragmentCircleDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.btn_follow, 1);
        sViewsWithIds.put(com.renviren.R.id.btn_publish, 2);
        sViewsWithIds.put(com.renviren.R.id.img_list_member, 3);
        sViewsWithIds.put(com.renviren.R.id.iv_cover, 4);
        sViewsWithIds.put(com.renviren.R.id.iv_top_bg, 5);
        sViewsWithIds.put(com.renviren.R.id.layout_member, 6);
        sViewsWithIds.put(com.renviren.R.id.more_view, 7);
        sViewsWithIds.put(com.renviren.R.id.rv_comment_list, 8);
        sViewsWithIds.put(com.renviren.R.id.tab_layout, 9);
        sViewsWithIds.put(com.renviren.R.id.tool_bar, 10);
        sViewsWithIds.put(com.renviren.R.id.tv_desp, 11);
        sViewsWithIds.put(com.renviren.R.id.tv_name, 12);
        sViewsWithIds.put(com.renviren.R.id.tv_name_member, 13);
        sViewsWithIds.put(com.renviren.R.id.viewPager, 14);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentCircleDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentCircleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.renviren.widget.ImageOverlapView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.renviren.widget.tab.SimpleTabLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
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
