package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class ActivityReadBindingImpl extends ActivityReadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.layout_font, 1);
        sViewsWithIds.put(com.renviren.R.id.layout_brightness, 2);
        sViewsWithIds.put(com.renviren.R.id.layout_progress, 3);
        sViewsWithIds.put(com.renviren.R.id.tv_share, 4);
        sViewsWithIds.put(com.renviren.R.id.layout_top_menu, 5);
        sViewsWithIds.put(com.renviren.R.id.layout_bottom_menu, 6);
        sViewsWithIds.put(com.renviren.R.id.page_view, 7);
        sViewsWithIds.put(com.renviren.R.id.tv_page_progress, 8);
        sViewsWithIds.put(com.renviren.R.id.rv_catalog, 9);
        sViewsWithIds.put(com.renviren.R.id.sb_brightness, 10);
        sViewsWithIds.put(com.renviren.R.id.sb_page_progress, 11);
        sViewsWithIds.put(com.renviren.R.id.sb_font_size, 12);
        sViewsWithIds.put(com.renviren.R.id.tv_shelf_state, 13);
        sViewsWithIds.put(com.renviren.R.id.N, 14);
        sViewsWithIds.put(com.renviren.R.id.tv_book_name, 15);
        sViewsWithIds.put(com.renviren.R.id.tv_book_desc, 16);
        sViewsWithIds.put(com.renviren.R.id.tv_order, 17);
        sViewsWithIds.put(com.renviren.R.id.S, 18);
        sViewsWithIds.put(com.renviren.R.id.tv_day_mode, 19);
        sViewsWithIds.put(com.renviren.R.id.U, 20);
        sViewsWithIds.put(com.renviren.R.id.V, 21);
        sViewsWithIds.put(com.renviren.R.id.tv_night_mode, 22);
        sViewsWithIds.put(com.renviren.R.id.tv_catalog_mask, 23);
        sViewsWithIds.put(com.renviren.R.id.layout_catalog_content, 24);
        sViewsWithIds.put(com.renviren.R.id.b, 25);
        sViewsWithIds.put(com.renviren.R.id.layout_catalog, 26);
        sViewsWithIds.put(com.renviren.R.id.tv_tab_brightness, 27);
        sViewsWithIds.put(com.renviren.R.id.tv_tab_catalog, 28);
        sViewsWithIds.put(com.renviren.R.id.tv_tab_font, 29);
        sViewsWithIds.put(com.renviren.R.id.tv_font_size_down, 30);
        sViewsWithIds.put(com.renviren.R.id.tv_font_size_up, 31);
        sViewsWithIds.put(com.renviren.R.id.tv_order_toggle, 32);
        sViewsWithIds.put(com.renviren.R.id.tv_tab_progress, 33);
        sViewsWithIds.put(com.renviren.R.id.iv_shelf_state, 34);
        sViewsWithIds.put(com.renviren.R.id.iv_back, 35);
        sViewsWithIds.put(com.renviren.R.id.iv_auto_brightness, 36);
        sViewsWithIds.put(com.renviren.R.id.iv_brightness_down, 37);
        sViewsWithIds.put(com.renviren.R.id.iv_brightness_up, 38);
        sViewsWithIds.put(com.renviren.R.id.iv_next_chapter, 39);
        sViewsWithIds.put(com.renviren.R.id.iv_order, 40);
        sViewsWithIds.put(com.renviren.R.id.iv_pre_chapter, 41);
        sViewsWithIds.put(com.renviren.R.id.iv_tab_brightness, 42);
        sViewsWithIds.put(com.renviren.R.id.iv_tab_catalog, 43);
        sViewsWithIds.put(com.renviren.R.id.iv_tab_font, 44);
        sViewsWithIds.put(com.renviren.R.id.iv_tab_progress, 45);
        sViewsWithIds.put(com.renviren.R.id.iv_share, 46);
        sViewsWithIds.put(com.renviren.R.id.tv_shelf, 47);
        sViewsWithIds.put(com.renviren.R.id.tv_auto_brightness, 48);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public ActivityReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private ActivityReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (com.renviren.widget.reader.PageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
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
