package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSearchMaterialBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSearchHistory;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSearchResult;

    @NonNull
    public final android.widget.EditText editSearchMaterial;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.EditText ivClearEdit;

    @NonNull
    public final android.widget.ImageView ivSearch;

    @NonNull
    public final android.widget.LinearLayout llSuggest;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewResult;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewSuggest;

    @NonNull
    public final com.renviren.widget.flow.TagFlowLayout tagFlowLayoutHistory;

    @NonNull
    public final android.widget.TextView tvClearHistory;

    @NonNull
    public final android.widget.TextView tvResult;

    @Bindable
    protected com.renviren.viewModel.v2.search.MaterialSearchVM mViewModel;

    protected FragmentSearchMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clSearchHistory,
            androidx.constraintlayout.widget.ConstraintLayout clSearchResult,
            android.widget.EditText editSearchMaterial,
            android.widget.ImageView ivBack,
            android.widget.EditText ivClearEdit,
            android.widget.ImageView ivSearch,
            android.widget.LinearLayout llSuggest,
            androidx.recyclerview.widget.RecyclerView recyclerViewResult,
            androidx.recyclerview.widget.RecyclerView recyclerViewSuggest,
            com.renviren.widget.flow.TagFlowLayout tagFlowLayoutHistory,
            android.widget.TextView tvClearHistory,
            android.widget.TextView tvResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSearchHistory = clSearchHistory;
        this.clSearchResult = clSearchResult;
        this.editSearchMaterial = editSearchMaterial;
        this.ivBack = ivBack;
        this.ivClearEdit = ivClearEdit;
        this.ivSearch = ivSearch;
        this.llSuggest = llSuggest;
        this.recyclerViewResult = recyclerViewResult;
        this.recyclerViewSuggest = recyclerViewSuggest;
        this.tagFlowLayoutHistory = tagFlowLayoutHistory;
        this.tvClearHistory = tvClearHistory;
        this.tvResult = tvResult;
    }

    public abstract void setViewModel(@Nullable com.renviren.viewModel.v2.search.MaterialSearchVM viewModel);

    @Nullable
    public com.renviren.viewModel.v2.search.MaterialSearchVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSearchMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentSearchMaterialBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_search_material, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
