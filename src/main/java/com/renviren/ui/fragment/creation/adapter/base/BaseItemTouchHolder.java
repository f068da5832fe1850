/*
 * Wraps a row's root view and looks up child views under it by id on each call, returning null
 * when the id is absent.
 */
package com.renviren.ui.fragment.creation.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseItemTouchHolder extends RecyclerView.ViewHolder {

    public View rootView;

    public BaseItemTouchHolder(@NonNull View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public View getView(final int resId) {
        return rootView.findViewById(resId);
    }


}
