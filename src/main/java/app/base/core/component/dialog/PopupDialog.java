package app.base.core.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/** A confirm dialog: new PopupDialog.Builder(context).confirm(...).show(). */
public class PopupDialog {
    private final AlertDialog dialog;

    PopupDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public PopupDialog show() {
        dialog.show();
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** hideCancel leaves only the confirm button. */
        public PopupDialog confirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                   CharSequence confirmText, OnConfirmListener onConfirm,
                                   OnCancelListener onCancel, boolean hideCancel) {
            AlertDialog.Builder b = new AlertDialog.Builder(context)
                    .setMessage(content)
                    .setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText,
                            (d, w) -> {
                                if (onConfirm != null) onConfirm.onConfirm();
                            });
            if (!TextUtils.isEmpty(title)) b.setTitle(title);
            if (!hideCancel) {
                b.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, (d, w) -> {
                    if (onCancel != null) onCancel.onCancel();
                });
            }
            return new PopupDialog(b.create());
        }
    }
}
