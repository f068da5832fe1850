/*
 * Bottom sheet that offers add to shelf, remove from shelf and cancel, styled for night or day
 * mode as chosen at construction. onCreate inflates the layout, fixes the window size, applies the
 * theme and wires the three rows. The two shelf rows dismiss first and then call the
 * NovelAddShelfListener, which is optional. The listener is set through setListener and read at
 * tap time, and the binding is released when the window detaches.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.DialogNovelAddShelfBinding;

import app.ui.misc.ScreenUtils2;

public class NovelAddShelfDialog extends Dialog {

    public DialogNovelAddShelfBinding binding;
    public NovelAddShelfListener listener;
    public boolean nightMode;

    public NovelAddShelfDialog(Context context , boolean nightMode){
        super(context, R.style.JohnBottomDialogStyle);
        this.nightMode = nightMode;
    }

    public void setListener(NovelAddShelfListener listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_novel_add_shelf, null, false);
        setContentView(binding.getRoot());
        // Unlike the other sheets here, both back press and an outside touch close this one, and
        // neither path calls the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed to what ScreenUtils2.dp2px returns for 221.5 rather than
        // WRAP_CONTENT, so the window does not follow its content's height.
        params.height = ScreenUtils2.dp2px(221.5f);
        window.setAttributes(params);
        // This must run after setContentView, because both theme methods write straight into
        // binding views.
        applyTheme();
        binding.addShelfText.setOnClickListener(v -> {
            // Dismissing before the null check means the sheet closes on every tap, even when no
            // listener is set.
            dismiss();
            if (listener == null){
                return;
            }
            listener.onAddToShelf();
        });
        binding.removeShelfText.setOnClickListener(v -> {
            dismiss();
            if (listener == null){
                return;
            }
            listener.onRemoveFromShelf();
        });
        binding.cancelText.setOnClickListener(v -> dismiss());

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        binding.unbind();
    }

    /**
     * The palette comes from nightMode, which is fixed at construction, and neither branch checks
     * the system night setting.
     */
    public final void applyTheme() {
        if (nightMode) {
            applyNightTheme();
        } else {
            applyLightTheme();
        }
    }

    public final void applyNightTheme() {
        int textColor = Color.parseColor("#BABBBD");
        binding.titleText.setTextColor(textColor);
        binding.addShelfText.setTextColor(textColor);
        binding.removeShelfText.setTextColor(textColor);
        binding.cancelText.setTextColor(textColor);
        int lineColor = Color.parseColor("#DEDFE1");
        binding.firstDivider.setBackgroundColor(lineColor);
        binding.secondDivider.setBackgroundColor(lineColor);
        binding.thirdDivider.setBackgroundColor(lineColor);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.bg_top_corner_17dp_solid_night_bg);
        binding.rootLayout.setBackground(drawable);
    }

    /**
     * This styles the same views as applyNightTheme, but the text color comes from
     * R.color.text_normal and the background is the white drawable. The dividers get the same
     * color in both modes.
     */
    public final void applyLightTheme() {
        int textColor = getContext().getResources().getColor(R.color.text_normal);
        binding.titleText.setTextColor(textColor);
        binding.addShelfText.setTextColor(textColor);
        binding.removeShelfText.setTextColor(textColor);
        binding.cancelText.setTextColor(textColor);
        int lineColor = Color.parseColor("#DEDFE1");
        binding.firstDivider.setBackgroundColor(lineColor);
        binding.secondDivider.setBackgroundColor(lineColor);
        binding.thirdDivider.setBackgroundColor(lineColor);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.bg_top_corner_17dp_solid_white);
        binding.rootLayout.setBackground(drawable);
    }

    public interface NovelAddShelfListener{
        void onAddToShelf();
        void onRemoveFromShelf();
    }

}
