/*
 * Sends a click on the attached view to the host activity of the given fragment, as if back were
 * pressed.
 */
package com.renviren.ui.html;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    private final PlayerRankingFragment fragment;

    public BackClickListener(PlayerRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PlayerRankingFragment.getHostActivity(fragment).onBackPressedSupport();
    }

}
