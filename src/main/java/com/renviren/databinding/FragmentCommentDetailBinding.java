package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommentDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final com.renviren.widget.input.InputPanelView inputPanel;

    @NonNull
    public final com.renviren.databinding.LayoutTitleBinding layoutTitle;

    @NonNull
    public final android.widget.LinearLayout llInputBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.widget.TextView textView;

    protected FragmentCommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView imageView,
            com.renviren.widget.input.InputPanelView inputPanel,
            com.renviren.databinding.LayoutTitleBinding layoutTitle,
            android.widget.LinearLayout llInputBar,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
            android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.inputPanel = inputPanel;
        this.layoutTitle = layoutTitle;
        setContainedBinding(this.layoutTitle);
        this.llInputBar = llInputBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.textView = textView;
    }

    @NonNull
    public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCommentDetailBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_comment_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
