package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAddPersonalInfoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBirthday;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCity;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clJob;

    @NonNull
    public final android.widget.EditText tvNickname;

    @NonNull
    public final android.widget.ImageView ivCancel;

    @NonNull
    public final android.widget.ImageView ivAvatar;

    @NonNull
    public final android.widget.LinearLayout llInfo;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvBirthday;

    @NonNull
    public final android.widget.TextView tvCity;

    @NonNull
    public final android.widget.TextView tvComplete;

    @NonNull
    public final android.widget.TextView tvJob;

    @NonNull
    public final android.widget.TextView tvShowBirthday;

    @NonNull
    public final android.widget.TextView tvShowCity;

    @NonNull
    public final android.widget.TextView tvShowJob;

    @NonNull
    public final android.widget.TextView tvShowNickname;

    @NonNull
    public final android.widget.TextView tvSkip;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.view.View vLineBirthday;

    @NonNull
    public final android.view.View vLineCity;

    @NonNull
    public final android.view.View vLineJob;

    @NonNull
    public final android.view.View vLineNickname;

    @NonNull
    public final android.view.View vRight1;

    @NonNull
    public final android.view.View vRight2;

    @NonNull
    public final android.view.View vRight3;

    @NonNull
    public final android.view.View vStatusBar;

    @NonNull
    public final android.widget.ImageView ivTopBg;

    protected FragmentAddPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clBirthday,
            androidx.constraintlayout.widget.ConstraintLayout clCity,
            androidx.constraintlayout.widget.ConstraintLayout clJob,
            android.widget.EditText tvNickname,
            android.widget.ImageView ivCancel,
            android.widget.ImageView ivAvatar,
            android.widget.LinearLayout llInfo,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView tvBirthday,
            android.widget.TextView tvCity,
            android.widget.TextView tvComplete,
            android.widget.TextView tvJob,
            android.widget.TextView tvShowBirthday,
            android.widget.TextView tvShowCity,
            android.widget.TextView tvShowJob,
            android.widget.TextView tvShowNickname,
            android.widget.TextView tvSkip,
            android.widget.TextView tvTitle,
            android.view.View vLineBirthday,
            android.view.View vLineCity,
            android.view.View vLineJob,
            android.view.View vLineNickname,
            android.view.View vRight1,
            android.view.View vRight2,
            android.view.View vRight3,
            android.view.View vStatusBar, android.widget.ImageView ivTopBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTopBg = ivTopBg;
        this.clBirthday = clBirthday;
        this.clCity = clCity;
        this.clJob = clJob;
        this.tvNickname = tvNickname;
        this.ivCancel = ivCancel;
        this.ivAvatar = ivAvatar;
        this.llInfo = llInfo;
        this.toolbar = toolbar;
        this.tvBirthday = tvBirthday;
        this.tvCity = tvCity;
        this.tvComplete = tvComplete;
        this.tvJob = tvJob;
        this.tvShowBirthday = tvShowBirthday;
        this.tvShowCity = tvShowCity;
        this.tvShowJob = tvShowJob;
        this.tvShowNickname = tvShowNickname;
        this.tvSkip = tvSkip;
        this.tvTitle = tvTitle;
        this.vLineBirthday = vLineBirthday;
        this.vLineCity = vLineCity;
        this.vLineJob = vLineJob;
        this.vLineNickname = vLineNickname;
        this.vRight1 = vRight1;
        this.vRight2 = vRight2;
        this.vRight3 = vRight3;
        this.vStatusBar = vStatusBar;
    }

    @NonNull
    public static FragmentAddPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentAddPersonalInfoBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_add_personal_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
