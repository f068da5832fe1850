package lib.base.common.ui.popup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.xy51.libcommon.moduler.nicedialog.core.BasePopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Small popups: a menu under a view, a short message, a confirm dialog. */
public final class Popups {
    private Popups() {
    }

    public interface OnSelectListener {
        void onSelect(int position, String text);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private boolean shadowBackground = true;
        private boolean dark;
        private View anchor;

        public Builder(Context context) {
            this.context = context;
        }

        /** Dims what is behind the popup. */
        public Builder setShadowBackground(boolean shadow) {
            shadowBackground = shadow;
            return this;
        }

        public Builder setDarkStyle(boolean dark) {
            this.dark = dark;
            return this;
        }

        /** The view a menu drops down from. */
        public Builder anchorTo(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** A menu of texts with icons under the anchor; a pick closes it. */
        public BasePopupView asMenuList(String[] texts, int[] icons, OnSelectListener listener) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < texts.length; i++) {
                Map<String, Object> row = new HashMap<>();
                row.put("text", texts[i]);
                row.put("icon", icons != null && i < icons.length ? icons[i] : 0);
                rows.add(row);
            }
            ListPopupWindow menu = new ListPopupWindow(context);
            menu.setAdapter(new SimpleAdapter(context, rows, android.R.layout.activity_list_item,
                    new String[]{"text", "icon"}, new int[]{android.R.id.text1, android.R.id.icon}));
            menu.setAnchorView(anchor);
            menu.setModal(true);
            menu.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, context.getResources().getDisplayMetrics()));
            menu.setOnItemClickListener((parent, view, position, id) -> {
                menu.dismiss();
                if (listener != null) listener.onSelect(position, texts[position]);
            });
            return new BasePopupView(menu::show, menu::dismiss);
        }

        /** A short message in the middle of the screen. */
        public BasePopupView asMessage(CharSequence message) {
            Dialog dialog = new Dialog(context);
            TextView text = new TextView(context);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            text.setPadding(pad, pad / 2, pad, pad / 2);
            text.setGravity(Gravity.CENTER);
            text.setText(message);
            text.setTextColor(dark ? Color.WHITE : Color.BLACK);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(dark ? 0xCC000000 : Color.WHITE);
            bg.setCornerRadius(pad / 2f);
            text.setBackground(bg);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(text);
            Window w = dialog.getWindow();
            if (w != null) {
                w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (!shadowBackground) w.setDimAmount(0f);
            }
            return new BasePopupView(dialog::show, dialog::dismiss);
        }

        /** hideCancel leaves only the confirm button. */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener onConfirm,
                                       OnCancelListener onCancel, boolean hideCancel) {
            AlertDialog.Builder b = new AlertDialog.Builder(context).setMessage(content)
                    .setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, (d, which) -> {
                        if (onConfirm != null) onConfirm.onConfirm();
                    });
            if (!TextUtils.isEmpty(title)) b.setTitle(title);
            if (!hideCancel) {
                b.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, (d, which) -> {
                    if (onCancel != null) onCancel.onCancel();
                });
            }
            AlertDialog dialog = b.create();
            return new BasePopupView(dialog::show, dialog::dismiss);
        }
    }
}
