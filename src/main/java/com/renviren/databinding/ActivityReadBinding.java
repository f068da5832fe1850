package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReadBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View layoutFont;

    @NonNull
    public final android.view.View layoutBrightness;

    @NonNull
    public final android.view.View layoutProgress;

    @NonNull
    public final android.widget.TextView tvShare;

    @NonNull
    public final android.view.View layoutTopMenu;

    @NonNull
    public final android.view.View layoutBottomMenu;

    @NonNull
    public final com.renviren.widget.reader.PageView pageView;

    @NonNull
    public final android.widget.TextView tvPageProgress;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCatalog;

    @NonNull
    public final android.widget.SeekBar sbBrightness;

    @NonNull
    public final android.widget.SeekBar sbPageProgress;

    @NonNull
    public final android.widget.SeekBar sbFontSize;

    @NonNull
    public final android.widget.TextView tvShelfState;

    @NonNull
    public final android.widget.TextView N;

    @NonNull
    public final android.widget.TextView tvBookName;

    @NonNull
    public final android.widget.TextView tvBookDesc;

    @NonNull
    public final android.widget.TextView tvOrder;

    @NonNull
    public final android.widget.TextView S;

    @NonNull
    public final android.widget.TextView tvDayMode;

    @NonNull
    public final android.view.View U;

    @NonNull
    public final android.view.View V;

    @NonNull
    public final android.widget.TextView tvNightMode;

    @NonNull
    public final android.widget.TextView tvCatalogMask;

    @NonNull
    public final android.view.View layoutCatalogContent;

    @NonNull
    public final android.view.View b;

    @NonNull
    public final android.view.View layoutCatalog;

    @NonNull
    public final android.widget.TextView tvTabBrightness;

    @NonNull
    public final android.widget.TextView tvTabCatalog;

    @NonNull
    public final android.widget.TextView tvTabFont;

    @NonNull
    public final android.widget.TextView tvFontSizeDown;

    @NonNull
    public final android.widget.TextView tvFontSizeUp;

    @NonNull
    public final android.widget.TextView tvOrderToggle;

    @NonNull
    public final android.widget.TextView tvTabProgress;

    @NonNull
    public final android.widget.ImageView ivShelfState;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivAutoBrightness;

    @NonNull
    public final android.widget.ImageView ivBrightnessDown;

    @NonNull
    public final android.widget.ImageView ivBrightnessUp;

    @NonNull
    public final android.widget.ImageView ivNextChapter;

    @NonNull
    public final android.widget.ImageView ivOrder;

    @NonNull
    public final android.widget.ImageView ivPreChapter;

    @NonNull
    public final android.widget.ImageView ivTabBrightness;

    @NonNull
    public final android.widget.ImageView ivTabCatalog;

    @NonNull
    public final android.widget.ImageView ivTabFont;

    @NonNull
    public final android.widget.ImageView ivTabProgress;

    @NonNull
    public final android.widget.ImageView ivShare;

    @NonNull
    public final android.widget.TextView tvShelf;

    @NonNull
    public final android.widget.TextView tvAutoBrightness;

    protected ActivityReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View layoutFont,
            android.view.View layoutBrightness,
            android.view.View layoutProgress,
            android.widget.TextView tvShare,
            android.view.View layoutTopMenu,
            android.view.View layoutBottomMenu,
            com.renviren.widget.reader.PageView pageView,
            android.widget.TextView tvPageProgress,
            androidx.recyclerview.widget.RecyclerView rvCatalog,
            android.widget.SeekBar sbBrightness,
            android.widget.SeekBar sbPageProgress,
            android.widget.SeekBar sbFontSize,
            android.widget.TextView tvShelfState,
            android.widget.TextView N,
            android.widget.TextView tvBookName,
            android.widget.TextView tvBookDesc,
            android.widget.TextView tvOrder,
            android.widget.TextView S,
            android.widget.TextView tvDayMode,
            android.view.View U,
            android.view.View V,
            android.widget.TextView tvNightMode,
            android.widget.TextView tvCatalogMask,
            android.view.View layoutCatalogContent,
            android.view.View b,
            android.view.View layoutCatalog,
            android.widget.TextView tvTabBrightness,
            android.widget.TextView tvTabCatalog,
            android.widget.TextView tvTabFont,
            android.widget.TextView tvFontSizeDown,
            android.widget.TextView tvFontSizeUp,
            android.widget.TextView tvOrderToggle,
            android.widget.TextView tvTabProgress,
            android.widget.ImageView ivShelfState,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivAutoBrightness,
            android.widget.ImageView ivBrightnessDown,
            android.widget.ImageView ivBrightnessUp,
            android.widget.ImageView ivNextChapter,
            android.widget.ImageView ivOrder,
            android.widget.ImageView ivPreChapter,
            android.widget.ImageView ivTabBrightness,
            android.widget.ImageView ivTabCatalog,
            android.widget.ImageView ivTabFont,
            android.widget.ImageView ivTabProgress,
            android.widget.ImageView ivShare,
            android.widget.TextView tvShelf,
            android.widget.TextView tvAutoBrightness) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFont = layoutFont;
        this.layoutBrightness = layoutBrightness;
        this.layoutProgress = layoutProgress;
        this.tvShare = tvShare;
        this.layoutTopMenu = layoutTopMenu;
        this.layoutBottomMenu = layoutBottomMenu;
        this.pageView = pageView;
        this.tvPageProgress = tvPageProgress;
        this.rvCatalog = rvCatalog;
        this.sbBrightness = sbBrightness;
        this.sbPageProgress = sbPageProgress;
        this.sbFontSize = sbFontSize;
        this.tvShelfState = tvShelfState;
        this.N = N;
        this.tvBookName = tvBookName;
        this.tvBookDesc = tvBookDesc;
        this.tvOrder = tvOrder;
        this.S = S;
        this.tvDayMode = tvDayMode;
        this.U = U;
        this.V = V;
        this.tvNightMode = tvNightMode;
        this.tvCatalogMask = tvCatalogMask;
        this.layoutCatalogContent = layoutCatalogContent;
        this.b = b;
        this.layoutCatalog = layoutCatalog;
        this.tvTabBrightness = tvTabBrightness;
        this.tvTabCatalog = tvTabCatalog;
        this.tvTabFont = tvTabFont;
        this.tvFontSizeDown = tvFontSizeDown;
        this.tvFontSizeUp = tvFontSizeUp;
        this.tvOrderToggle = tvOrderToggle;
        this.tvTabProgress = tvTabProgress;
        this.ivShelfState = ivShelfState;
        this.ivBack = ivBack;
        this.ivAutoBrightness = ivAutoBrightness;
        this.ivBrightnessDown = ivBrightnessDown;
        this.ivBrightnessUp = ivBrightnessUp;
        this.ivNextChapter = ivNextChapter;
        this.ivOrder = ivOrder;
        this.ivPreChapter = ivPreChapter;
        this.ivTabBrightness = ivTabBrightness;
        this.ivTabCatalog = ivTabCatalog;
        this.ivTabFont = ivTabFont;
        this.ivTabProgress = ivTabProgress;
        this.ivShare = ivShare;
        this.tvShelf = tvShelf;
        this.tvAutoBrightness = tvAutoBrightness;
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityReadBinding) ViewDataBinding.inflateInternal(inflater, com.renviren.R.layout.activity_read, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
