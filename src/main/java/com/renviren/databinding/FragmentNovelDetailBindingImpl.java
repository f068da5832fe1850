package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentNovelDetailBindingImpl extends FragmentNovelDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.add_shelf_view, 1);
        sViewsWithIds.put(com.renviren.R.id.app_bar_layout, 2);
        sViewsWithIds.put(com.renviren.R.id.catalog_view, 3);
        sViewsWithIds.put(com.renviren.R.id.change_view, 4);
        sViewsWithIds.put(com.renviren.R.id.collapsing_toolbar_layout, 5);
        sViewsWithIds.put(com.renviren.R.id.iv_add_shelf, 6);
        sViewsWithIds.put(com.renviren.R.id.iv_back, 7);
        sViewsWithIds.put(com.renviren.R.id.iv_cover, 8);
        sViewsWithIds.put(com.renviren.R.id.iv_title_cover, 9);
        sViewsWithIds.put(com.renviren.R.id.layout_top, 10);
        sViewsWithIds.put(com.renviren.R.id.read_view, 11);
        sViewsWithIds.put(com.renviren.R.id.rv_related, 12);
        sViewsWithIds.put(com.renviren.R.id.share_view, 13);
        sViewsWithIds.put(com.renviren.R.id.tv_add_shelf, 14);
        sViewsWithIds.put(com.renviren.R.id.tv_author, 15);
        sViewsWithIds.put(com.renviren.R.id.tv_book_name, 16);
        sViewsWithIds.put(com.renviren.R.id.tv_chapter_content, 17);
        sViewsWithIds.put(com.renviren.R.id.tv_chapter_title, 18);
        sViewsWithIds.put(com.renviren.R.id.tv_describe, 19);
        sViewsWithIds.put(com.renviren.R.id.tv_max_chapter, 20);
        sViewsWithIds.put(com.renviren.R.id.tv_read_more, 21);
        sViewsWithIds.put(com.renviren.R.id.tv_title_add_shelf, 22);
        sViewsWithIds.put(com.renviren.R.id.tv_title_name, 23);
        sViewsWithIds.put(com.renviren.R.id.tv_word_count, 24);
        sViewsWithIds.put(com.renviren.R.id.view_mask, 25);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentNovelDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FragmentNovelDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.renviren.widget.ExpandableTextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[25]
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
