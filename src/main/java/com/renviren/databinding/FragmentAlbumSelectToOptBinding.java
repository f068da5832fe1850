package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAlbumSelectToOptBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView firstText;

    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView optionList;

    @NonNull
    public final android.widget.TextView secondText;

    @NonNull
    public final android.widget.TextView thirdText;

    protected FragmentAlbumSelectToOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView firstText,
            android.widget.ImageView iconImage,
            androidx.recyclerview.widget.RecyclerView optionList,
            android.widget.TextView secondText,
            android.widget.TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.iconImage = iconImage;
        this.optionList = optionList;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static FragmentAlbumSelectToOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentAlbumSelectToOptBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_album_select_to_opt, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlbumSelectToOptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
