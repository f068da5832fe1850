/*
 * Click handler that closes the given SetNameFragment when tapped, without saving the typed name.
 */
package com.renviren.ui.main.mine;

import android.view.View;

public class BackClickListener implements View.OnClickListener{
    private final SetNameFragment fragment;

    public BackClickListener(SetNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.close();
    }
}
