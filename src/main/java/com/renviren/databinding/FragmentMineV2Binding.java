package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMineV2Binding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline glLine1;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline glLine2;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivHeader;

    @NonNull
    public final android.widget.ImageView ivSetting;

    @NonNull
    public final android.widget.LinearLayout llAttention;

    @NonNull
    public final android.widget.LinearLayout llFans;

    @NonNull
    public final android.widget.LinearLayout llLike;

    @NonNull
    public final android.widget.RelativeLayout rlCircleTitle;

    @NonNull
    public final android.widget.RelativeLayout rlCreateTitle;

    @NonNull
    public final android.widget.RelativeLayout rlPersonTitle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCircle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCreate;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPerson;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootLayout;

    @NonNull
    public final com.renviren.widget.flow.TagFlowLayout tflTags;

    @NonNull
    public final android.widget.TextView tvAttentionNum;

    @NonNull
    public final android.widget.TextView tvFansNum;

    @NonNull
    public final android.widget.TextView tvLikeNum;

    @NonNull
    public final android.widget.TextView tvMoreCircle;

    @NonNull
    public final android.widget.TextView tvPersonInfo;

    @NonNull
    public final android.widget.TextView tvUserName;

    @NonNull
    public final android.widget.TextView tvUserTag;

    @NonNull
    public final android.view.View vDivideLine;

    protected FragmentMineV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.Guideline glLine1,
            androidx.constraintlayout.widget.Guideline glLine2,
            com.makeramen.roundedimageview.RoundedImageView ivHeader,
            android.widget.ImageView ivSetting,
            android.widget.LinearLayout llAttention,
            android.widget.LinearLayout llFans,
            android.widget.LinearLayout llLike,
            android.widget.RelativeLayout rlCircleTitle,
            android.widget.RelativeLayout rlCreateTitle,
            android.widget.RelativeLayout rlPersonTitle,
            androidx.recyclerview.widget.RecyclerView rvCircle,
            androidx.recyclerview.widget.RecyclerView rvCreate,
            androidx.recyclerview.widget.RecyclerView rvPerson,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootLayout,
            com.renviren.widget.flow.TagFlowLayout tflTags,
            android.widget.TextView tvAttentionNum,
            android.widget.TextView tvFansNum,
            android.widget.TextView tvLikeNum,
            android.widget.TextView tvMoreCircle,
            android.widget.TextView tvPersonInfo,
            android.widget.TextView tvUserName,
            android.widget.TextView tvUserTag,
            android.view.View vDivideLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glLine1 = glLine1;
        this.glLine2 = glLine2;
        this.ivHeader = ivHeader;
        this.ivSetting = ivSetting;
        this.llAttention = llAttention;
        this.llFans = llFans;
        this.llLike = llLike;
        this.rlCircleTitle = rlCircleTitle;
        this.rlCreateTitle = rlCreateTitle;
        this.rlPersonTitle = rlPersonTitle;
        this.rvCircle = rvCircle;
        this.rvCreate = rvCreate;
        this.rvPerson = rvPerson;
        this.rootLayout = rootLayout;
        this.tflTags = tflTags;
        this.tvAttentionNum = tvAttentionNum;
        this.tvFansNum = tvFansNum;
        this.tvLikeNum = tvLikeNum;
        this.tvMoreCircle = tvMoreCircle;
        this.tvPersonInfo = tvPersonInfo;
        this.tvUserName = tvUserName;
        this.tvUserTag = tvUserTag;
        this.vDivideLine = vDivideLine;
    }

    @NonNull
    public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentMineV2Binding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_mine_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
