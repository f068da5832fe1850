/*
 * Abstract binding that exposes a post layout's RecyclerView as postRecyclerView. A concrete
 * subclass maps the hierarchy and passes the RecyclerView in.
 */
package com.renviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPersonCardPostBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView postRecyclerView;

    public FragmentPersonCardPostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView postRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.postRecyclerView = postRecyclerView;
    }

}
