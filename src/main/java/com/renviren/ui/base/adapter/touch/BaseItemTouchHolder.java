/*
 * Holds an inflated row view for the touch adapter and finds its child views by id on each lookup.
 */
package com.renviren.ui.base.adapter.touch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseItemTouchHolder extends RecyclerView.ViewHolder {

    public View view;

    public BaseItemTouchHolder(@NonNull View itemView) {
        super(itemView);
        this.view = itemView;
    }

    public View getView(int id) {
        return view.findViewById(id);
    }
}
