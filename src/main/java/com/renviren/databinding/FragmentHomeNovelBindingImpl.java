package com.renviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renviren.BR;

public class FragmentHomeNovelBindingImpl extends FragmentHomeNovelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(11,
            new String[] {"item_home_book_list_title", "item_home_book_list_title", "item_home_book_list_title"},
            new int[] {8, 5, 2},
            new int[] {com.renviren.R.layout.item_home_book_list_title, com.renviren.R.layout.item_home_book_list_title, com.renviren.R.layout.item_home_book_list_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renviren.R.id.guess_list, 1);
        sViewsWithIds.put(com.renviren.R.id.nested_scroll, 3);
        sViewsWithIds.put(com.renviren.R.id.new_list, 4);
        sViewsWithIds.put(com.renviren.R.id.page_indicator, 6);
        sViewsWithIds.put(com.renviren.R.id.rec_list, 7);
        sViewsWithIds.put(com.renviren.R.id.refresh_layout, 9);
        sViewsWithIds.put(com.renviren.R.id.viewPager, 10);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentHomeNovelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentHomeNovelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.renviren.databinding.ItemHomeBookListTitleBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.renviren.databinding.ItemHomeBookListTitleBinding) bindings[5]
            , (com.renviren.widget.pager.PageIndicatorView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.renviren.databinding.ItemHomeBookListTitleBinding) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        guessTitle.invalidateAll();
        newTitle.invalidateAll();
        recTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (guessTitle.hasPendingBindings()) {
            return true;
        }
        if (newTitle.hasPendingBindings()) {
            return true;
        }
        if (recTitle.hasPendingBindings()) {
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
        guessTitle.setLifecycleOwner(lifecycleOwner);
        newTitle.setLifecycleOwner(lifecycleOwner);
        recTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGuessTitle((com.renviren.databinding.ItemHomeBookListTitleBinding) object, fieldId);
            case 1 :
                return onChangeNewTitle((com.renviren.databinding.ItemHomeBookListTitleBinding) object, fieldId);
            case 2 :
                return onChangeRecTitle((com.renviren.databinding.ItemHomeBookListTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGuessTitle(com.renviren.databinding.ItemHomeBookListTitleBinding guessTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNewTitle(com.renviren.databinding.ItemHomeBookListTitleBinding newTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecTitle(com.renviren.databinding.ItemHomeBookListTitleBinding recTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        executeBindingsOn(guessTitle);
        executeBindingsOn(newTitle);
        executeBindingsOn(recTitle);
    }

    // dirty flags: one bit per include, then one per variable, then a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
