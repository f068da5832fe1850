/*
 * Abstract binding holding an album layout's RecyclerView. The superclass receives the component,
 * root and local-field count, and subclasses supply the already-mapped RecyclerView.
 */
package com.renviren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPersonCardAlbumBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView albumRecyclerView;

    public FragmentPersonCardAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView albumRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumRecyclerView = albumRecyclerView;
    }

}
