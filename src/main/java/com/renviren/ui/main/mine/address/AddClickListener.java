/*
 * Routes a click on the address manager's add button to startAddressEdit with type 1, which the
 * fragment documents as adding an address, and no data.
 */
package com.renviren.ui.main.mine.address;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClick;

public class AddClickListener implements View.OnClickListener {
    public final AddressManagerFragment fragment;

    public AddClickListener(AddressManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SingleClick(300)
    public void onClick(View view) {
        fragment.startAddressEdit(1, null);
    }

}
