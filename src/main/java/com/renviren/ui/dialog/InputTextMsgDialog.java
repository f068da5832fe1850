/*
 * Bottom-anchored dialog for typing a text message, with a live character counter. The constructor
 * inflates and wires the views in initViews, then sizes the window in configureWindow. A text
 * watcher keeps the counter in step with the field. The send handler trims and checks the text
 * against maxLength, then hands it to the listener's onSend. keyboardHeight links the layout
 * listener to dismiss, so the dialog closes once the soft keyboard is hidden. Each close path in
 * the class calls dismiss, which reports onDismiss.
 */
package com.renviren.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.renviren.R;

import app.common.util.ToastUtils;

/**
 * 底部弹起Dialog
 */
public class InputTextMsgDialog extends AppCompatDialog {

    /**
     * Last measured height hidden by the keyboard. The layout listener updates it and dismiss
     * resets it.
     */
    public int keyboardHeight = 0;
    public Context context;
    public EditText editText;
    public RelativeLayout outsideView;
    public InputMethodManager inputMethodManager;
    /**
     * Limit in characters, also shown as the counter's denominator.
     */
    public int maxLength = 1000;

    /**
     * Receives sent text and close events. Set it through setListener.
     */
    public TextMsgListener listener;
    /**
     * Shows the current length against maxLength.
     */
    public TextView counterView;

    public InputTextMsgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The same style resource is used as the window animation before any views are set up.
        this.getWindow().setWindowAnimations(R.style.dialog);
        initViews();
        configureWindow();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_input_text_msg);
        editText = findViewById(R.id.edit_comment);
        counterView = findViewById(R.id.tv_test);
        LinearLayout inputBar = findViewById(R.id.rl_inputdlg_view);
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw, untrimmed characters. Twelve typed characters show as "12/1000".
                counterView.setText(s.length() + "/" + maxLength);
            }
        });
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        TextView send = findViewById(R.id.tv_comment_send);
        send.setOnClickListener(view -> {
            String content = editText.getText().toString().trim();
            // Compared after trimming, so surrounding whitespace does not count toward the limit.
            if (content.length() > maxLength) {
                ToastUtils.show("超过最大字数限制" + maxLength);
                return;
            }
            if (!TextUtils.isEmpty(content)) {
                // Passes the trimmed text on, then hides the keyboard, clears the field and
                // closes.
                listener.onSend(content);
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                editText.setText("");
                dismiss();
            } else {
                ToastUtils.show("请输入文字");
            }
            // Clears the field after a send or an empty-input toast. The over-limit case returns
            // early and keeps the text.
            editText.setText(null);
        });
        // SEND runs the send button's flow. DONE and the shared case return true so the
        // action is consumed. Their limit check uses the untrimmed length.
        editText.setOnEditorActionListener((view, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEND:
                    send.performClick();
                    return true;
                case EditorInfo.IME_ACTION_DONE:
                case KeyEvent.KEYCODE_ENTER:
                    if (editText.getText().length() > maxLength) {
                        ToastUtils.show("超过最大字数限制");
                        return true;
                    }
                    if (editText.getText().length() > 0) {
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        dismiss();
                    } else {
                        ToastUtils.show("请输入文字");
                    }
                    return true;


            }
            return false;
        });


        // Logs key events only. Returning false leaves normal key handling in place.
        editText.setOnKeyListener((v1, keyCode, event) -> {
            Log.d("My test", "onKey " + event.getCharacters());
            return false;
        });

        outsideView = findViewById(R.id.rl_outside_view);
        // A tap on the outer area closes the dialog.
        outsideView.setOnClickListener(view -> {
            int id = view.getId();
            if (id != R.id.rl_inputdlg_view) {
                dismiss();
            }
        });

        inputBar.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
            // 软键盘收起（被遮挡高度回到0）时关闭对话框
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // Root view height minus the bottom of the visible frame. For example, 2000 − 1300
            // leaves 700 pixels taken by the keyboard.
            int height = getWindow().getDecorView().getRootView().getHeight() - r.bottom;

            // Closes only on the change from a shown keyboard to none. The first layout, before
            // any keyboard appears, does not close the dialog.
            if (height <= 0 && keyboardHeight > 0) {
                dismiss();
            }
            keyboardHeight = height;
        });

        // A tap on the input bar hides the keyboard and closes the dialog.
        inputBar.setOnClickListener(view -> {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            dismiss();
        });

        // Handles the first back press only; repeat events are skipped. Returning false does not
        // block default handling.
        this.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                dismiss();
            }
            return false;
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared so that a later show does not compare against the previous keyboard height.
        keyboardHeight = 0;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested again on each show, so the field takes input when the dialog reopens.
        if (editText != null) {
            editText.requestFocus();
        }
    }

    /**
     * 配置Dialog的宽度，是否可点击外部取消等属性
     */
    public final void configureWindow() {
        Window window = this.getWindow();
        window.setGravity(Gravity.NO_GRAVITY | Gravity.BOTTOM);
        window.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height wraps the content, so the dialog takes only the space of its input bar.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
        this.setCancelable(true);
        // Asks the system to show the soft keyboard when the window is focused.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    /**
     * 定义一个接口用来监听该 dialog 的两个状态
     */
    public interface TextMsgListener {
        //发送状态
        void onSend(String text);

        //关闭状态
        void onDismiss();
    }

    public void setListener(TextMsgListener listener) {
        this.listener = listener;
    }
}
