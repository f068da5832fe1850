/*
 * Bottom sheet dialog that fills the screen width at a fixed height along the bottom edge, and
 * reports its stored position to a callback each time it is dismissed. Set the position and
 * callback before the dialog closes. The window size is applied in onCreate, after the superclass
 * has built the window.
 */
package com.renviren.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renviren.R;

import app.ui.comment.sheet.DetailCallback;
import app.ui.misc.ScreenUtils2;

public class CommentBottomSheetDialog extends BottomSheetDialog {

    public CommentBottomSheetDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public DetailCallback dismissCallback;

    public void setDismissCallback(DetailCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void dismiss() {
        // The sheet closes first, then the callback gets the position. This way the receiver never
        // sees the dialog still open.
        super.dismiss();
        if (null != dismissCallback) {
            dismissCallback.onSelected(position);
        }
    }

    public CommentBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int height = ScreenUtils2.dp2px(500.0F);
        // If dp2px returns 0, the sheet falls back to full height.
        if (height == 0) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
}
