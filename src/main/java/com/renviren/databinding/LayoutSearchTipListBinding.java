package com.renviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed references for the search tip list: the root layout and rvTip, which holds the view with
 * id rv_tips.
 */
public abstract class LayoutSearchTipListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout tipContainer;

    @NonNull
    public final RecyclerView rvTip;

    public LayoutSearchTipListBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, ConstraintLayout tipContainer, RecyclerView rvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipContainer = tipContainer;
        this.rvTip = rvTip;
    }

}
