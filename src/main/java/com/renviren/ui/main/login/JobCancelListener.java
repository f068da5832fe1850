/*
 * Cancel-button handler for the job picker sheet: it only dismisses the dialog, leaving the
 * fragment's chosen job as it was.
 */
package com.renviren.ui.main.login;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class JobCancelListener implements View.OnClickListener {
    private final AddPersonalInfoFragment fragment;
    private final BottomSheetDialog dialog;

    public JobCancelListener(AddPersonalInfoFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
