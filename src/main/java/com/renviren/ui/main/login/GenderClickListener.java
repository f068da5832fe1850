/*
 * Turns taps on the boy and girl views into a gender choice on the owning fragment, where 1 is boy
 * and 2 is girl. It then asks the fragment's view model to save that choice for the stored user
 * id.
 */
package com.renviren.ui.main.login;

import android.text.TextUtils;
import android.view.View;

import com.renviren.R;

import common.lib.data.user.UserManager;
import com.xy51.libcommon.moduler.click.SingleClick;

public class GenderClickListener implements View.OnClickListener {

    private final GenderFragment fragment;
    public GenderClickListener(GenderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        // Taps are dropped while the fragment's observer reports that an update is in progress.
        if (fragment.loading) {
            return;
        }

        switch (v.getId()) {
            case R.id.fl_boy:
            case R.id.iv_boy: {
                fragment.gender = 1;
                break;
            }

            case R.id.fl_girl:
            case R.id.iv_girl: {
                fragment.gender = 2;
                break;
            }
        }

        if (fragment.gender == 0) return;

        boolean isBoy = fragment.isBoy(fragment.gender);

        String id = UserManager.getInstance().getUserId();
        // With no stored user id, the choice stays on the fragment but nothing is sent.
        if (TextUtils.isEmpty(id)) return;

        fragment.userViewModel.updateGender(id, isBoy);
    }
}
