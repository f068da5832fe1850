package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCustomMaterialBinding extends ViewDataBinding {
    @NonNull
    public final com.renviren.widget.tab.SimpleTabLayout constructVpTabLayout;

    @NonNull
    public final com.renviren.databinding.IncludeCommonHeadLayoutBinding headCl;

    @NonNull
    public final android.widget.ImageView ivSetting;

    @NonNull
    public final androidx.viewpager.widget.ViewPager vpCustomMaterialPreview;

    protected FragmentCustomMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.renviren.widget.tab.SimpleTabLayout constructVpTabLayout,
            com.renviren.databinding.IncludeCommonHeadLayoutBinding headCl,
            android.widget.ImageView ivSetting,
            androidx.viewpager.widget.ViewPager vpCustomMaterialPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constructVpTabLayout = constructVpTabLayout;
        this.headCl = headCl;
        setContainedBinding(this.headCl);
        this.ivSetting = ivSetting;
        this.vpCustomMaterialPreview = vpCustomMaterialPreview;
    }

    @NonNull
    public static FragmentCustomMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCustomMaterialBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_custom_material, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustomMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
