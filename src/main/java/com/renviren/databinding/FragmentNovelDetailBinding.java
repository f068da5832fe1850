package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNovelDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView addShelfView;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final android.widget.TextView catalogView;

    @NonNull
    public final android.widget.TextView changeView;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final android.widget.ImageView ivAddShelf;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.ImageView ivTitleCover;

    @NonNull
    public final android.widget.LinearLayout layoutTop;

    @NonNull
    public final android.widget.TextView readView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRelated;

    @NonNull
    public final android.widget.TextView shareView;

    @NonNull
    public final android.widget.TextView tvAddShelf;

    @NonNull
    public final android.widget.TextView tvAuthor;

    @NonNull
    public final android.widget.TextView tvBookName;

    @NonNull
    public final com.renviren.widget.ExpandableTextView tvChapterContent;

    @NonNull
    public final android.widget.TextView tvChapterTitle;

    @NonNull
    public final android.widget.TextView tvDescribe;

    @NonNull
    public final android.widget.TextView tvMaxChapter;

    @NonNull
    public final android.widget.TextView tvReadMore;

    @NonNull
    public final android.widget.TextView tvTitleAddShelf;

    @NonNull
    public final android.widget.TextView tvTitleName;

    @NonNull
    public final android.widget.TextView tvWordCount;

    @NonNull
    public final android.view.View viewMask;

    protected FragmentNovelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView addShelfView,
            com.google.android.material.appbar.AppBarLayout appBarLayout,
            android.widget.TextView catalogView,
            android.widget.TextView changeView,
            com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout,
            android.widget.ImageView ivAddShelf,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivCover,
            android.widget.ImageView ivTitleCover,
            android.widget.LinearLayout layoutTop,
            android.widget.TextView readView,
            androidx.recyclerview.widget.RecyclerView rvRelated,
            android.widget.TextView shareView,
            android.widget.TextView tvAddShelf,
            android.widget.TextView tvAuthor,
            android.widget.TextView tvBookName,
            com.renviren.widget.ExpandableTextView tvChapterContent,
            android.widget.TextView tvChapterTitle,
            android.widget.TextView tvDescribe,
            android.widget.TextView tvMaxChapter,
            android.widget.TextView tvReadMore,
            android.widget.TextView tvTitleAddShelf,
            android.widget.TextView tvTitleName,
            android.widget.TextView tvWordCount,
            android.view.View viewMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addShelfView = addShelfView;
        this.appBarLayout = appBarLayout;
        this.catalogView = catalogView;
        this.changeView = changeView;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.ivAddShelf = ivAddShelf;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.ivTitleCover = ivTitleCover;
        this.layoutTop = layoutTop;
        this.readView = readView;
        this.rvRelated = rvRelated;
        this.shareView = shareView;
        this.tvAddShelf = tvAddShelf;
        this.tvAuthor = tvAuthor;
        this.tvBookName = tvBookName;
        this.tvChapterContent = tvChapterContent;
        this.tvChapterTitle = tvChapterTitle;
        this.tvDescribe = tvDescribe;
        this.tvMaxChapter = tvMaxChapter;
        this.tvReadMore = tvReadMore;
        this.tvTitleAddShelf = tvTitleAddShelf;
        this.tvTitleName = tvTitleName;
        this.tvWordCount = tvWordCount;
        this.viewMask = viewMask;
    }

    @NonNull
    public static FragmentNovelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentNovelDetailBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.fragment_novel_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNovelDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
