/*
 * Reports the user's choice, onConfirm to accept and onCancel to dismiss.
 */
package com.renviren.ui.listener;

public interface OnConfirmListener {
    void onConfirm();

    void onCancel();
}
