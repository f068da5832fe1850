/*
 * Holds final references to a banner and a RecyclerView, set once by the constructor; a subclass
 * passes views from its inflated layout in that order.
 */
package com.renviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pager.xbanner.XBanner;

public abstract class LayoutHomeCommonHeadBinding extends ViewDataBinding {

    @NonNull
    public final XBanner banner;

    @NonNull
    public final RecyclerView recyclerView;

    public LayoutHomeCommonHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, XBanner banner, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.recyclerView = recyclerView;
    }

}
