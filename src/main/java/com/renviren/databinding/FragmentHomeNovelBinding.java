package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeNovelBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView guessList;

    @NonNull
    public final com.renviren.databinding.ItemHomeBookListTitleBinding guessTitle;

    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScroll;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView newList;

    @NonNull
    public final com.renviren.databinding.ItemHomeBookListTitleBinding newTitle;

    @NonNull
    public final com.renviren.widget.pager.PageIndicatorView pageIndicator;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recList;

    @NonNull
    public final com.renviren.databinding.ItemHomeBookListTitleBinding recTitle;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentHomeNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView guessList,
            com.renviren.databinding.ItemHomeBookListTitleBinding guessTitle,
            androidx.core.widget.NestedScrollView nestedScroll,
            androidx.recyclerview.widget.RecyclerView newList,
            com.renviren.databinding.ItemHomeBookListTitleBinding newTitle,
            com.renviren.widget.pager.PageIndicatorView pageIndicator,
            androidx.recyclerview.widget.RecyclerView recList,
            com.renviren.databinding.ItemHomeBookListTitleBinding recTitle,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guessList = guessList;
        this.guessTitle = guessTitle;
        setContainedBinding(this.guessTitle);
        this.nestedScroll = nestedScroll;
        this.newList = newList;
        this.newTitle = newTitle;
        setContainedBinding(this.newTitle);
        this.pageIndicator = pageIndicator;
        this.recList = recList;
        this.recTitle = recTitle;
        setContainedBinding(this.recTitle);
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHomeNovelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentHomeNovelBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_home_novel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeNovelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
