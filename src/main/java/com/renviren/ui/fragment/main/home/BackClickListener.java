package com.renviren.ui.fragment.main.home;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;

/**
 * Pops the fragment when the title bar's back button is clicked; the click is routed through SingleClickAspect.
 */
public class BackClickListener implements View.OnClickListener{

    /**
     * Set once in the constructor, so every click pops this same fragment.
     */
    final MoreFragment fragment;

    public BackClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        fragment.pop();
    }
}
