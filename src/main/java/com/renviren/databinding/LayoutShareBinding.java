package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutShareBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnMoments;

    @NonNull
    public final android.widget.TextView btnQq;

    @NonNull
    public final android.widget.TextView btnQzone;

    @NonNull
    public final android.widget.TextView btnWechat;

    @NonNull
    public final android.widget.TextView qq;

    @NonNull
    public final android.widget.TextView qzone;

    @NonNull
    public final android.widget.TextView wechat;

    @NonNull
    public final android.widget.TextView wechatMoments;

    protected LayoutShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView btnMoments,
            android.widget.TextView btnQq,
            android.widget.TextView btnQzone,
            android.widget.TextView btnWechat,
            android.widget.TextView qq,
            android.widget.TextView qzone,
            android.widget.TextView wechat,
            android.widget.TextView wechatMoments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMoments = btnMoments;
        this.btnQq = btnQq;
        this.btnQzone = btnQzone;
        this.btnWechat = btnWechat;
        this.qq = qq;
        this.qzone = qzone;
        this.wechat = wechat;
        this.wechatMoments = wechatMoments;
    }

    @NonNull
    public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LayoutShareBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.layout_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
