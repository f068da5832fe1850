/*
 * Holds at most one bottom-sheet comment dialog and, as a lifecycle observer, closes and drops it
 * when its owner is destroyed.
 */
package com.renviren.ui.fragment.function.detail.comment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.renviren.ui.dialog.CommentBottomSheetDialog;

public class NewCommentDialog implements LifecycleObserver {


    public CommentBottomSheetDialog dialog;

    public final void dismissDialog() {
        if (dialog != null) {
            // The dismiss callback is cleared before the dialog is dismissed and cancelled.
            dialog.setDismissCallback(null);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.cancel();
            dialog = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        dismissDialog();
    }
}
