/*
 * Abstract base binding for a nested scrolling layout that only holds six view references. A
 * subclass supplies the views and the local field count, which go to ViewDataBinding unchanged,
 * and the fields are set once in the constructor.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.xy51.libcommon.moduler.scrolllayout.ScrollLayout;
import com.xy51.libcommon.moduler.scrolllayout.content.ContentRecyclerView;

import magicindicator.MagicIndicator;

public abstract class WidgetNestedScrollingBinding extends ViewDataBinding {
    @NonNull
    public final TextView creationCustomize;
    @NonNull
    public final ScrollLayout scrollLayout;
    @NonNull
    public final ImageView creationGray;
    @NonNull
    public final ContentRecyclerView creationRecyc;
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView creationRecyclerView;

    /**
     * Parameters arrive in this fixed order; a subclass must pass each view in the matching
     * position, because the casts it performs are the only type check on the array entries.
     */
    public WidgetNestedScrollingBinding(Object bindingComponent, View root, int localFieldCount,
                                        TextView creationCustomize, ScrollLayout scrollLayout,
                                        ImageView creationGray, ContentRecyclerView creationRecyc,
                                        MagicIndicator magicIndicator, androidx.recyclerview.widget.RecyclerView creationRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.creationRecyclerView = creationRecyclerView;
        this.creationCustomize = creationCustomize;
        this.scrollLayout = scrollLayout;
        this.creationGray = creationGray;
        this.creationRecyc = creationRecyc;
        this.magicIndicator = magicIndicator;
    }

}
