/*
 * Handles the address manager's back button the same way as its onBackPressedSupport: it returns
 * the selected address id if one is set, and otherwise pops without a result.
 */
package com.renviren.ui.main.mine.address;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;

public class BackClickListener implements View.OnClickListener {
    public final AddressManagerFragment fragment;

    public BackClickListener(AddressManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SingleClick(300)
    public void onClick(View view) {
        if (fragment.returnSelectedAddressIfSet()) {
            return;
        }

        fragment.pop();
    }

}
