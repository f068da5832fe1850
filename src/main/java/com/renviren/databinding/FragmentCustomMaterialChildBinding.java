package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCustomMaterialChildBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView addCategoryButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;

    @NonNull
    public final android.widget.TextView deleteButton;

    @NonNull
    public final android.widget.TextView deleteCategoryButton;

    @NonNull
    public final android.widget.LinearLayout dirPanel;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView dirRecycler;

    @NonNull
    public final android.widget.LinearLayout listPanel;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView materialRecycler;

    @NonNull
    public final android.widget.TextView moveButton;

    @NonNull
    public final android.widget.TextView renameCategoryButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLibName;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMaterial;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    protected FragmentCustomMaterialChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView addCategoryButton,
            androidx.constraintlayout.widget.ConstraintLayout clContent,
            android.widget.TextView deleteButton,
            android.widget.TextView deleteCategoryButton,
            android.widget.LinearLayout dirPanel,
            androidx.recyclerview.widget.RecyclerView dirRecycler,
            android.widget.LinearLayout listPanel,
            androidx.recyclerview.widget.RecyclerView materialRecycler,
            android.widget.TextView moveButton,
            android.widget.TextView renameCategoryButton,
            androidx.recyclerview.widget.RecyclerView rvLibName,
            androidx.recyclerview.widget.RecyclerView rvMaterial,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCategoryButton = addCategoryButton;
        this.clContent = clContent;
        this.deleteButton = deleteButton;
        this.deleteCategoryButton = deleteCategoryButton;
        this.dirPanel = dirPanel;
        this.dirRecycler = dirRecycler;
        this.listPanel = listPanel;
        this.materialRecycler = materialRecycler;
        this.moveButton = moveButton;
        this.renameCategoryButton = renameCategoryButton;
        this.rvLibName = rvLibName;
        this.rvMaterial = rvMaterial;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FragmentCustomMaterialChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCustomMaterialChildBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_custom_material_child, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustomMaterialChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
