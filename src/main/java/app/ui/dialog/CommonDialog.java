/*
 * Builds a centered, fixed-width dialog from a Builder, with title, message, confirm and cancel
 * text views and an optional input field, all inflated through data binding. The constructor sizes
 * the window, then applyBuilder copies each Builder value into a field and onto its view, and
 * bindListeners attaches PositiveClickListener and NegativeClickListener. Those listeners read the
 * stored Callback through getCallback and call dismiss only when it returns true. A value left at
 * the Builder's -1 sentinel, or an empty text, keeps the layout's own setting. The
 * showCommonDialog overloads build, create and show a dialog in one call.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.DialogCommonNewBinding;

import app.ui.misc.ScreenUtils2;

/**
 * 通用弹窗工具类
 */
public class CommonDialog extends Dialog {

    /**是否粗体**/
    private boolean titleBold, confirmBold, cancelBold, messageBold,inputBold;

    /**字体颜色**/
    private int titleColor, confirmTextColor, cancelTextColor, messageTextColor,inputTextColor;

    /**字体大小**/
    private int confirmTextSize, cancelTextSize, messageTextSize,inputTextSize,titleSize;

    /**显示或隐藏**/
    private int titleVisibility, confirmVisibility, cancelVisibility, messageVisibility,inputVisibility;

    /**内容**/
    private String title, messageText, confirmText, cancelText;
    
    /**
     * Inflated once in the constructor and never reassigned; every view access in this class goes
     * through it, and dismiss unbinds it.
     */
    private final DialogCommonNewBinding binding;
    /**
     * Null when no Builder or no callback was given; both click listeners then leave the dialog
     * open.
     */
    private Callback callback;


    public CommonDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.AnimationDialogStyle);
        // Inflated with no parent and handed to setContentView; applyBuilder and bindListeners,
        // which run later in the constructor, depend on these views already existing.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_common_new, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // A BitmapDrawable with no bitmap draws nothing, so it replaces the theme's window
        // background and only the layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixes the window at 252dp wide, converted to pixels by ScreenUtils2.dp2px.
        lp.width = ScreenUtils2.dp2px(252f);
        window.setAttributes(lp);
        // Outside taps do not close the dialog; setCancelable is left unchanged, so the back key
        // still can.
        setCanceledOnTouchOutside(false);

        //应用参数
        applyBuilder(builder);
        
        //事件监听
        bindListeners();
    }

    /**
     * Static accessor that lets PositiveClickListener and NegativeClickListener read the private
     * callback; it returns null when none was set.
     */
    public static Callback getCallback(CommonDialog dialog) {
        return dialog.callback;
    }

    /**
     * Each listener holds this dialog and routes the tap through SingleClickAspect before the
     * callback is consulted.
     */
    private void bindListeners() {
        //确认点击
        binding.cancelView.setOnClickListener(new PositiveClickListener(this));
        //取消点击
        binding.messageView.setOnClickListener(new NegativeClickListener(this));
    }

    @Override
    public void dismiss() {
        // Releases the data binding first, then lets Dialog close the window.
        if (binding != null) {
            binding.unbind();
        }
        super.dismiss();
    }

    /**
     * The field exists even while hidden, so callers can attach hints or watchers before or after
     * setInputVisibility.
     */
    public EditText getInputView() {
        return binding.inputView;
    }

    /**
     * Works element by element, storing each Builder value and styling the matching view in the
     * same step; a null Builder returns at once, leaving layout defaults and a null callback, so
     * neither click listener dismisses.
     */
    private void applyBuilder(@Nullable Builder builder) {
        if (builder == null) return;

        //callback
        callback = Builder.getCallback(builder);

        //title
        title = Builder.getTitle(builder);
        titleColor = Builder.getTitleColor(builder);
        titleSize = Builder.getTitleSize(builder);
        titleVisibility = Builder.getTitleVisibility(builder);
        titleBold = Builder.getTitleBold(builder);
        styleText(binding.titleView, title, titleSize, titleColor, titleBold);
        setViewVisibility(binding.titleView, titleVisibility);

        //confirm
        confirmText = Builder.getConfirmText(builder);
        confirmTextColor = Builder.getConfirmTextColor(builder);
        confirmTextSize = Builder.getConfirmTextSize(builder);
        confirmVisibility = Builder.getConfirmVisibility(builder);
        confirmBold = Builder.getConfirmBold(builder);
        styleText(binding.confirmView, confirmText, confirmTextSize, confirmTextColor, confirmBold);
        setViewVisibility(binding.confirmView, confirmVisibility);

        //cancel
        cancelText = Builder.getCancelText(builder);
        cancelTextColor = Builder.getCancelTextColor(builder);
        cancelTextSize = Builder.getCancelTextSize(builder);
        cancelVisibility = Builder.getCancelVisibility(builder);
        cancelBold = Builder.getCancelBold(builder);
        styleText(binding.cancelView, cancelText, cancelTextSize, cancelTextColor, cancelBold);
        setViewVisibility(binding.cancelView, cancelVisibility);

        //message
        messageText = Builder.getMessageText(builder);
        messageTextColor = Builder.getMessageTextColor(builder);
        messageTextSize = Builder.getMessageTextSize(builder);
        messageVisibility = Builder.getMessageVisibility(builder);
        messageBold = Builder.getMessageBold(builder);
        styleText(binding.messageView, messageText, messageTextSize, messageTextColor, messageBold);
        setViewVisibility(binding.messageView, messageVisibility);

        //input
        inputTextColor = Builder.getInputTextColor(builder);
        inputTextSize = Builder.getInputTextSize(builder);
        inputVisibility = Builder.getInputVisibility(builder);
        inputBold = Builder.getInputBold(builder);
        styleInput(binding.inputView, inputTextSize, inputTextColor, inputBold);
        // Input visibility is only applied when set, and goes through setInputVisibility so the
        // divider changes with it; for example the callback-only showCommonDialog passes VISIBLE,
        // which hides inputDivider.
        if (inputVisibility != Builder.DEFAULT_VALUE_VISIBILITY) {
            setInputVisibility(inputVisibility);
        }
    }

    /**
     * @param visibility {@link View#GONE},{@link View#VISIBLE},{@link View#INVISIBLE}
     */
    public void setInputVisibility(int visibility) {
        // The two visibilities are opposite: VISIBLE gives the input VISIBLE and the divider GONE,
        // while GONE or INVISIBLE leaves the divider VISIBLE.
        binding.inputView.setVisibility(visibility);
        binding.inputDivider.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Applies only values that differ from their defaults: null or empty text keeps the layout
     * text, a size of 0 or below (including DEFAULT_VALUE_SIZE) keeps the layout size, and a color
     * equal to DEFAULT_VALUE_COLOR keeps the layout color. Because -1 is also opaque white as an
     * ARGB int, asking for that white leaves the color unchanged. The typeface is always replaced.
     */
    private void styleText(TextView tv, String text, int textSize, int textColor,boolean isBold) {
        if (tv == null) return;

        if (!TextUtils.isEmpty(text))
            tv.setText(text);

        // Sizes are read as sp, so 16 becomes setTextSize(COMPLEX_UNIT_SP, 16).
        if (textSize > 0)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        if (textColor != Builder.DEFAULT_VALUE_COLOR) {
            tv.setTextColor(textColor);
        }

        // A false bold flag still resets to the normal default typeface, overriding any bold style
        // or font set in the layout.
        Typeface typeface;
        if (isBold) {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        } else {
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        tv.setTypeface(typeface);
    }

    /**
     * Same size, color and typeface rules as styleText, without the text step; tv must not be null
     * here.
     */
    private void styleInput(EditText tv, int textSize, int textColor,boolean isBold) {
        if (textSize > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (textColor != Builder.DEFAULT_VALUE_COLOR) {
            tv.setTextColor(textColor);
        }

        Typeface typeface;
        if (isBold) {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        } else {
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        tv.setTypeface(typeface);
    }

    /**
     * Leaves the view's layout visibility untouched while the value is still
     * DEFAULT_VALUE_VISIBILITY; any other int, expected to be a View visibility constant, is
     * applied as given.
     */
    private void setViewVisibility(TextView view,int visibility) {
        if (visibility == Builder.DEFAULT_VALUE_VISIBILITY) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Decides whether a tap closes the dialog: each click listener calls dismiss only when its
     * matching method returns true, so returning false keeps the dialog open.
     */
    public interface Callback {

        /**
         * 确认时被调用
         * @return {@code true}将关闭对话框
         */
        //判断是否阻击与dismiss
        boolean shouldDismissOnPositive();

        /**
         * 取消时被调用
         * @return {@code true}将关闭对话框
         */
        boolean shouldDismissOnNegative();

    }

    /**
     * Collects display options for CommonDialog; its private static getters are read only by
     * applyBuilder. Sizes, colors and visibilities start at the -1 sentinels, meaning keep the
     * layout value, and bold flags start false.
     */
    public static class Builder {
        /**
         * No View visibility constant equals -1 (VISIBLE is 0, INVISIBLE 4, GONE 8), and sizes at
         * or below 0 are skipped by styleText.
         */
        public static final int DEFAULT_VALUE_VISIBILITY = -1;
        public static final int DEFAULT_VALUE_SIZE = -1;
        public static final int DEFAULT_VALUE_COLOR = -1;

        //callback
        private Callback callback;

        //title
        public String title;
        private int titleSize = DEFAULT_VALUE_SIZE;
        private int titleColor = DEFAULT_VALUE_COLOR;
        private int titleVisibility = DEFAULT_VALUE_VISIBILITY;
        private boolean titleBold;

        //confirm
        private String confirmText;
        private int confirmTextSize = DEFAULT_VALUE_SIZE;
        private int confirmTextColor = DEFAULT_VALUE_COLOR;
        private int confirmVisibility = DEFAULT_VALUE_VISIBILITY;
        private boolean confirmBold;

        //cancel
        private String cancelText;
        private int cancelTextSize = DEFAULT_VALUE_SIZE;
        private int cancelTextColor = DEFAULT_VALUE_COLOR;
        private int cancelVisibility = DEFAULT_VALUE_VISIBILITY;
        private boolean cancelBold;

        //message or content
        private String messageText;
        private int messageTextSize = DEFAULT_VALUE_SIZE;
        private int messageTextColor = DEFAULT_VALUE_COLOR;
        private int messageVisibility = DEFAULT_VALUE_VISIBILITY;
        private boolean messageBold;

        //input
        private int inputVisibility = DEFAULT_VALUE_VISIBILITY;
        private int inputTextColor = DEFAULT_VALUE_COLOR;
        private int inputTextSize = DEFAULT_VALUE_SIZE;
        private boolean inputBold;


        //getter for callback
        private static Callback getCallback(Builder builder) {
            return builder.callback;
        }

        //getter for title
        private static String getTitle(Builder builder) {
            return builder.title;
        }

        private static int getTitleSize(Builder builder) {
            return builder.titleSize;
        }

        private static int getTitleColor(Builder builder) {
            return builder.titleColor;
        }

        private static int getTitleVisibility(Builder builder) {
            return builder.titleVisibility;
        }

        private static boolean getTitleBold(Builder builder) {
            return builder.titleBold;
        }

        //getter for confirm
        private static String getConfirmText(Builder builder) {
            return builder.confirmText;
        }

        private static int getConfirmTextSize(Builder builder) {
            return builder.confirmTextSize;
        }

        private static int getConfirmTextColor(Builder builder) {
            return builder.confirmTextColor;
        }

        private static int getConfirmVisibility(Builder builder) {
            return builder.confirmVisibility;
        }

        private static boolean getConfirmBold(Builder builder) {
            return builder.confirmBold;
        }

        //getter for cancel
        private static String getCancelText(Builder builder) {
            return builder.cancelText;
        }

        private static int getCancelTextColor(Builder builder) {
            return builder.cancelTextColor;
        }

        private static int getCancelTextSize(Builder builder) {
            return builder.cancelTextSize;
        }

        private static int getCancelVisibility(Builder builder) {
            return builder.cancelVisibility;
        }

        private static boolean getCancelBold(Builder builder) {
            return builder.cancelBold;
        }

        //getter for message
        private static String getMessageText(Builder builder) {
            return builder.messageText;
        }

        private static int getMessageTextSize(Builder builder) {
            return builder.messageTextSize;
        }

        private static int getMessageTextColor(Builder builder) {
            return builder.messageTextColor;
        }

        private static int getMessageVisibility(Builder builder) {
            return builder.messageVisibility;
        }

        private static boolean getMessageBold(Builder builder) {
            return builder.messageBold;
        }

        //getter for input
        private static int getInputTextSize(Builder builder) {
            return builder.inputTextSize;
        }

        private static int getInputTextColor(Builder builder) {
            return builder.inputTextColor;
        }

        private static int getInputVisibility(Builder builder) {
            return builder.inputVisibility;
        }

        private static boolean getInputBold(Builder builder) {
            return builder.inputBold;
        }

        //setter for title
        public Builder setTitle(String title) {
            // Each setter stores its value and returns this, so calls can be chained before
            // create.
            this.title = title;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setMessageText(String messageText) {
            this.messageText = messageText;
            return this;
        }

        public Builder setMessageTextColor(int messageTextColor) {
            this.messageTextColor = messageTextColor;
            return this;
        }

        public Builder setMessageTextSize(int messageTextSize) {
            this.messageTextSize = messageTextSize;
            return this;
        }

        public Builder setInputVisibility(int inputVisibility) {
            this.inputVisibility = inputVisibility;
            return this;
        }

        public Builder setTitleVisibility(int titleVisibility) {
            this.titleVisibility = titleVisibility;
            return this;
        }

        public Builder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder setConfirmTextSize(int confirmTextSize) {
            this.confirmTextSize = confirmTextSize;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The new dialog applies every stored value in its constructor but is not shown; the
         * showCommonDialog helpers call show themselves.
         */
        public CommonDialog create(Context context) {
            return new CommonDialog(context, this);
        }

    }

    /**
     * Reads the input field's text at the moment of the call.
     */
    public String getInputText() {
        return binding.inputView.getText().toString();
    }

    /**
     * Delegates with empty strings for the remaining texts; styleText skips empty text, so those
     * views keep the layout text, and the input stays hidden.
     */
    public static CommonDialog showCommonDialog(Context context, String messageText, Callback callback) {
        return showCommonDialog(context, "", messageText, "", "", callback);
    }

    /**
     * Same as the six-argument form with empty strings for the two remaining texts.
     */
    public static CommonDialog showCommonDialog(Context context, String title, String messageText, Callback callback) {
        return showCommonDialog(context, title, messageText, "", "", callback);
    }

    /**
     * Every overload ends in the seven-argument form; this one fixes input visibility at
     * View.GONE.
     */
    public static CommonDialog showCommonDialog(Context context, String title, String messageText, String confirmText, String cancelText, Callback callback) {
        return showCommonDialog(context, View.GONE, title, messageText, confirmText, cancelText, callback);
    }

    /**
     * The only overload that shows the input field; all texts are empty, so only the input and
     * callback are configured.
     */
    public static CommonDialog showCommonDialog(Context context, Callback callback) {
        return showCommonDialog(context, View.VISIBLE, "", "", "", "", callback);
    }

    /**
     * Builds, creates and shows in one call and returns the already showing dialog, so the caller
     * can later read getInputText or dismiss it.
     */
    public static CommonDialog showCommonDialog(Context context, int inputVisibility, String title, String messageText, String confirmText, String cancelText, Callback callback) {
        Builder builder = new Builder();
        builder.setInputVisibility(inputVisibility);
        builder.setTitle(title);
        builder.setConfirmText(messageText);
        builder.setCancelText(confirmText);
        builder.setMessageText(cancelText);
        builder.setCallback(callback);
        CommonDialog dialog = builder.create(context);
        // show follows create because the constructor has already applied every Builder value.
        dialog.show();
        return dialog;
    }

}
