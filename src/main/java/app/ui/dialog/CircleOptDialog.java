/*
 * Bottom sheet with up to five rows. Each row has its own click class that reads the listener
 * through the static getListener at tap time, calls back and dismisses. The constructor stores the
 * listener and whether the optional row shows, and onCreate inflates the binding, sizes the window
 * and attaches the click objects. onStop clears the listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.renviren.R;
import com.renviren.databinding.DialogCircleOptBinding;

public class CircleOptDialog extends Dialog {
    public CircleOptDialog(@NonNull Context context, boolean showFirstButton, CircleOptListener listener) {
        super(context, R.style.JohnBottomDialogStyle);
        this.listener = listener;
        this.showFirstButton = showFirstButton;
    }

    public DialogCircleOptBinding binding;
    public boolean showFirstButton;
    public CircleOptListener listener;

    public static CircleOptListener getListener(CircleOptDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCircleOptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        // Back press cannot close the sheet, but a touch outside it can.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //设置各按钮的隐藏与否
        int visibility = showFirstButton ? View.VISIBLE : View.GONE;
        // showFirstButton governs thirdOptionView, whose click ends in onThirdOption.
        binding.thirdOptionView.setVisibility(visibility);
        //设置各按钮的点击事件
        binding.thirdOptionView.setOnClickListener(new CircleOptFirstClick(this));
        binding.firstOptionView.setOnClickListener(new CircleOptSecondClick(this));
        binding.secondOptionView.setOnClickListener(new CircleOptThirdClick(this));
        binding.deleteView.setOnClickListener(new CircleOptDeleteClick(this));
        binding.cancelView.setOnClickListener(new CircleOptDismissClick(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.unbind();
        // Once this is cleared, the option and delete click classes find null and return without
        // calling back or dismissing.
        listener = null;
    }

    public interface CircleOptListener{
        void onFirstOption();
        void onSecondOption();
        void onThirdOption();
        void onDelete();
    }
}
