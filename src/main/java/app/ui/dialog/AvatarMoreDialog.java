/*
 * Shows a full-width sheet docked at the bottom with three text choices, and reports the tapped
 * one to an AvatarMoreCallback. onCreate inflates the layout, pins the window to the bottom and
 * wires each text to notify the listener, if there is one, before dismissing. onStop releases the
 * binding. The listener comes from the constructor or from setListener and is read at tap time, so
 * it can be set at any point before a tap.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.DialogAvtarMoreBinding;

public class AvatarMoreDialog extends Dialog {
    public AvatarMoreDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogStyle);
    }

    public AvatarMoreDialog(@NonNull Context context, AvatarMoreCallback listener) {
        super(context, R.style.BottomDialogStyle);
        this.listener = listener;
    }

    public void setListener(AvatarMoreCallback listener) {
        this.listener = listener;
    }

    public DialogAvtarMoreBinding binding;
    public AvatarMoreCallback listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_avtar_more, null, false);
        setContentView(binding.getRoot());
        // With both turned off, neither back nor an outside touch closes the sheet, so the three
        // texts are the only way out, and textOne maps to onCancel.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //设置弹窗位于屏幕底部
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //设置点击事件
        binding.textOne.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            dismiss();
        });
        binding.textThree.setOnClickListener(v -> {
            if (listener != null) listener.onAlbumSelected();
            dismiss();
        });
        binding.textTwo.setOnClickListener(v -> {
            if (listener != null) listener.onTakePhoto();
            dismiss();
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.unbind();
    }

    public interface AvatarMoreCallback{
        default void onCancel() {
        }
        void onAlbumSelected();
        void onTakePhoto();
    }
}
