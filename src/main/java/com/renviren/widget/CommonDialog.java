/*
 * Builds a centred confirm-style dialog. Builder collects texts, listeners, style and the
 * outside-touch flag. build copies them into the dialog through one of two constructors, and
 * onCreate applies them to the inflated view. Values are read once in onCreate, so changing the
 * public fields after the dialog is first created does not update its views. Any empty text hides
 * its view, and an empty cancel or confirm text also hides the centre divider.
 */
package com.renviren.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renviren.R;

public class CommonDialog extends Dialog {

    public TextView tvTitle;

    public TextView tvContent;

    public TextView tvCancel;

    public TextView tvConfirm;

    public View vLineCenter;

    public Context context;

    public boolean cancelTouchOut;

    public String title;

    public String content;

    public String cancel;

    public String confirm;

    public View.OnClickListener onCancelClick;

    public View.OnClickListener onConfirmClick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_common);
        this.tvTitle = findViewById(R.id.tv_title);
        this.tvContent = findViewById(R.id.tv_content);
        this.tvCancel = findViewById(R.id.tv_cancel);
        this.tvConfirm = findViewById(R.id.tv_confirm);
        this.vLineCenter = findViewById(R.id.v_line_center);
        // Defaults to false unless cancelTouchout(true) was called on the builder.
        setCanceledOnTouchOutside(cancelTouchOut);

        Window window = getWindow();
        // Gravity CENTER on the window attributes centres the dialog on screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
        // Example: with confirm set and cancel empty, only the confirm button remains and the
        // divider is hidden, giving a one-button dialog.
        if (TextUtils.isEmpty(cancel)) {
            tvCancel.setVisibility(View.GONE);
            vLineCenter.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancel);
        }
        if (TextUtils.isEmpty(confirm)) {
            tvConfirm.setVisibility(View.GONE);
            vLineCenter.setVisibility(View.GONE);
        } else {
            tvConfirm.setText(confirm);
        }
        // Without a listener a button gets no click handler, so tapping it neither runs code nor
        // dismisses the dialog; dismissing is left to the listener.
        if (onCancelClick != null) {
            tvCancel.setOnClickListener(onCancelClick);
        }
        if (onConfirmClick != null) {
            tvConfirm.setOnClickListener(onConfirmClick);
        }
    }

    /**
     * Used only when the builder's style is -1, so the dialog takes the default theme for the
     * context.
     */
    private CommonDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;

        this.cancelTouchOut = builder.cancelTouchOut;

        this.title = builder.title;
        this.content = builder.content;
        this.cancel = builder.cancel;
        this.confirm = builder.confirm;

        this.onCancelClick = builder.onCancelClick;
        this.onConfirmClick = builder.onConfirmClick;
    }

    /**
     * The usual path: Builder starts with R.style.CommonDialog, so this runs unless style(-1) is
     * called.
     */
    private CommonDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        this.context = builder.context;

        this.cancelTouchOut = builder.cancelTouchOut;

        this.title = builder.title;
        this.content = builder.content;
        this.cancel = builder.cancel;
        this.confirm = builder.confirm;

        this.onCancelClick = builder.onCancelClick;
        this.onConfirmClick = builder.onConfirmClick;
    }

    /**
     * Each setter returns the same builder for chaining; values left unset stay null or false,
     * which hides or leaves unwired the matching part.
     */
    public static final class Builder {

        public Context context;

        public int resStyle;

        public boolean cancelTouchOut;

        public String title;

        public String content;

        public String cancel;

        public String confirm;

        public View.OnClickListener onCancelClick;

        public View.OnClickListener onConfirmClick;

        public Builder(Context context) {
            this.resStyle = R.style.CommonDialog;
            this.context = context;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public CommonDialog build() {
            if (resStyle != -1) {
                return new CommonDialog(this, resStyle);
            } else {
                return new CommonDialog(this);
            }
        }

        public Builder cancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * Stores the flag that onCreate passes to setCanceledOnTouchOutside.
         */
        public Builder cancelTouchout(boolean cancelTouchOut) {
            this.cancelTouchOut = cancelTouchOut;
            return this;
        }

        public Builder confirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder onCancelClick(View.OnClickListener onCancelClick) {
            this.onCancelClick = onCancelClick;
            return this;
        }

        public Builder onConfirmClick(View.OnClickListener onConfirmClick) {
            this.onConfirmClick = onConfirmClick;
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
