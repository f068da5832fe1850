/*
 * Bottom-anchored dialog for writing one comment. The constructor inflates the layout and wires
 * every listener in initViews, then sizes the window in configureWindow. Typed text goes to the
 * send handler, which trims it, checks it against maxLength and passes it to the listener's onSend
 * before closing. keyboardHeight is shared by the layout listener and dismiss, so the dialog
 * closes when the soft keyboard goes away. Each close path in the class calls dismiss, which then
 * reports onDismiss.
 */
package com.renviren.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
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
 *
 */
public class InputCommentDialog extends AppCompatDialog {


    public EditText editText;
    public RelativeLayout panelLayout;
    public Context context;
    //键盘的高度，用来判断软键盘是否已收起
    public int keyboardHeight = 0;
    public InputMethodManager inputMethodManager;
    /**
     * Limit in characters. The send button checks it against trimmed text; the editor action
     * checks it against the raw field length.
     */
    public int maxLength = 1000;
    /**
     * Gets sent text and close notifications. Set it through setListener.
     */
    public CommentListener listener;

    public InputCommentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The animation style is set before the content view and window attributes are applied.
        this.getWindow().setWindowAnimations(R.style.BottomShowAnimation);
        initViews();
        configureWindow();
    }

    /**
     * 初始化视图
     * <p>
     * 处理 dialog 消失时的一些方法
     */
    public final void initViews() {

        setContentView(R.layout.dialog_input_comment);
        editText = findViewById(R.id.edit_text);
        LinearLayout inputBar = findViewById(R.id.ll_input_bar);
        editText.requestFocus();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        TextView send = findViewById(R.id.tv_comment_send);
        send.setOnClickListener(view -> {
            String content = editText.getText().toString().trim();
            // The check runs on trimmed text. For example, 1000 characters plus two trailing
            // spaces still passes.
            if (content.length() > maxLength) {
                ToastUtils.show("超过最大字数限制" + maxLength);
                return;

            }
            if (!TextUtils.isEmpty(content)) {
                listener.onSend(content);
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                // The keyboard is hidden with the field's window token before the field is cleared
                // and the dialog closed.
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                editText.setText("");
                dismiss();
            } else {
                ToastUtils.show("请输入文字");
            }
            // Runs after the send and empty-input branches. Only the over-limit return skips it,
            // so too-long text stays in the field for editing.
            editText.setText(null);
        });
        // SEND runs the send button's flow. DONE and the shared case check the untrimmed
        // length and return true to consume the action, so the field does not handle it again.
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

        // Logs each key event and returns false, so the field still handles the key as usual.
        editText.setOnKeyListener((v1, keyCode, event) -> {
            Log.d("My test", "onKey " + event.getCharacters());
            return false;
        });

        panelLayout = findViewById(R.id.layout_panel);
        // A tap on the panel around the input bar closes the dialog.
        panelLayout.setOnClickListener(view -> {
            int id = view.getId();
            if (id != R.id.ll_input_bar) {
                dismiss();
            }
        });

        inputBar.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
            // 软键盘收起（被遮挡高度回到0）时关闭对话框
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // Height of the window hidden below the visible frame. For example, root height 2000
            // minus visible bottom 1200 gives 800 covered by the keyboard.
            int height = getWindow().getDecorView().getRootView().getHeight() - r.bottom;

            // Closes only when the height drops from a positive value to zero or less. A first
            // layout with no keyboard showing does not close the dialog.
            if (height <= 0 && keyboardHeight > 0) {
                dismiss();
            }
            keyboardHeight = height;
        });

        // A tap on the input bar itself hides the keyboard and closes the dialog.
        inputBar.setOnClickListener(view -> {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            dismiss();
        });

        // Only the first back press closes the dialog; repeats are ignored. Returning false lets
        // default back handling run as well.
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
        // Reset so the next show starts without a stale keyboard height. Otherwise the first
        // layout could close the dialog at once.
        keyboardHeight = 0;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void show() {
        super.show();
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
        // Height wraps the content, so only the input area takes space at the bottom.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
        this.setCancelable(true);
        // Asks for the soft keyboard to be visible when the dialog window gets focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 定义一个接口用来监听该 dialog 的两个状态
     */
    public interface CommentListener {
        //发送状态
        void onSend(String text);

        //关闭状态
        void onDismiss();
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }
}
