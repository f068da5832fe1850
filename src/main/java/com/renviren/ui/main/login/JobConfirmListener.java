/*
 * Confirm-button handler for the job picker sheet: it copies the job at the fragment's jobIndex
 * into visualize, which saveProfile later sends.
 */
package com.renviren.ui.main.login;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class JobConfirmListener implements View.OnClickListener {
    private final AddPersonalInfoFragment fragment;
    private final BottomSheetDialog dialog;

    public JobConfirmListener(AddPersonalInfoFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a loaded job list, nothing is copied, but the dialog is still dismissed below.
        if (fragment.jobList != null) {
            fragment.visualize = fragment.jobList.get(fragment.jobIndex);
            // The chosen job is also shown in binding.l.
            fragment.binding.l.setText(fragment.visualize);
        }
        dialog.dismiss();
    }
}
