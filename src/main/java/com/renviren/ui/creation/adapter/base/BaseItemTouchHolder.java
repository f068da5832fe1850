/*
 * Wraps the row's root view and looks up child views by id on every getView call, without caching
 * the result.
 */
package com.renviren.ui.creation.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseItemTouchHolder extends RecyclerView.ViewHolder{
    public View rootView;

    public BaseItemTouchHolder(@NonNull View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public View getView(int resId) {
        return rootView.findViewById(resId);
    }
}
