/*
 * A bottom comment panel with an edit text and a send button, placed above the soft keyboard.
 * showPanel registers a global-layout listener on the activity's decor view, slides the panel up
 * and opens the keyboard; each layout pass then compares the visible window height with the root
 * height to tell whether the keyboard is open. When that state changes, an open keyboard sizes the
 * placeholder and tells the listener, and a closed one runs dismiss, which unregisters, clears the
 * text, slides the panel out, hides the keyboard and resets state. The context must be an
 * AppCompatActivity, since several methods cast it.
 */
package com.renviren.widget.input;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renviren.R;

import app.common.base.util.view.input.KeyboardUtils;
import app.ui.misc.ScreenUtils2;

import java.lang.ref.WeakReference;

/**
 * 评论、回复、点赞
 */
public class InputPanelView extends LinearLayout implements OnKeyBoardStateListener {
    public LinearLayout mLayoutPanel;
    public FrameLayout mLayoutNull;
    public EditText mEditText;


    /**
     * Keyboard state seen at the previous layout pass, so only changes are acted on; reset to
     * false on dismiss so the next showPanel starts from hidden.
     */
    public boolean isVisibleForLast;
    /**
     * Height given to the placeholder layout while the keyboard is open.
     */
    public int mNullHeight;
    public PanelViewListener panelViewListener;
    /**
     * Created once so the same instance is added to and later removed from the tree observer;
     * removal only works with the instance that was added.
     */
    public GlobalLayoutListener globalLayoutListener;

    public InputPanelView(Context context) {
        super(context);
        init();
    }

    public InputPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        globalLayoutListener = new GlobalLayoutListener(this);
        // Inflated without attaching so it can be added as the single child at the end of init.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_panel, this, false);

        //input
        mEditText = contentView.findViewById(R.id.edit_comment);

        KeyboardUtils.setup(mEditText);
        //send
        TextView txtSend = contentView.findViewById(R.id.tv_comment_send);
        txtSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == panelViewListener) {
                    return;
                }
                // The text is read before dismiss, because dismiss clears the edit text; with no
                // listener a tap does nothing and the panel stays open.
                panelViewListener.onInputDone(getCommentContent());
                dismiss();
            }

        });
        mLayoutNull = contentView.findViewById(R.id.layout_null);
        mLayoutPanel = contentView.findViewById(R.id.layout_panel);

        addView(contentView);
    }

    public void setPanelViewListener(PanelViewListener panelViewListener) {
        this.panelViewListener = panelViewListener;
    }

    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 显示底部布局
     */
    public void showPanel() {
        // Registered first so the keyboard opening requested below is seen by onGlobalLayout.
        addOnSoftKeyBoardVisibleListener();
        if (mLayoutPanel != null) {
            mLayoutPanel.setVisibility(VISIBLE);
        }
        //有过渡动画
        showOrHideAnimation(true);
        showSoftKeyBoard();
    }


    /**
     * 底部布局消失
     */
    public void dismiss() {
        // The listener is removed first, so layout passes caused by hiding the keyboard do not
        // call back into dismiss.
        removeOnSoftKeyBoardVisibleListener();
        clearInput();
        showOrHideAnimation(false);
        hideSoftKeyBoard();
        resetToDefault();
        if (null != panelViewListener) {
            panelViewListener.onShowInput(false, 0);
        }
    }

    /**
     * 显示软键盘
     */
    private void showSoftKeyBoard() {
        InputMethodManager imm = getInputMethodManager();
        if (null == imm) {
            return;
        }
        if (null == mEditText) {
            return;
        }
        mEditText.post(() -> {
            mEditText.requestFocus();
            imm.showSoftInput(mEditText, 0);
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyBoard() {
        InputMethodManager imm = getInputMethodManager();
        if (null == imm) {
            return;
        }
        if (null == mEditText) {
            return;
        }
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 动画
     */
    private void showOrHideAnimation(boolean visible) {

        // Y runs in parent heights: showing slides from one parent height below into place, hiding
        // slides the other way, over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, visible ? 1.0F : 0.0F,
                Animation.RELATIVE_TO_PARENT, visible ? 0.0F : 1.0F);

        animation.setDuration(200L);
        // Only hiding sets the panel GONE, at the end of the animation, so isShowing stays true
        // while the panel slides out.
        if (!visible) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    mLayoutPanel.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        mLayoutPanel.startAnimation(animation);
    }

    /**
     * 获取当前评论内容
     *
     * @return 评论内容
     */
    public String getCommentContent() {
        if (mEditText == null) {
            return "";
        }
        return mEditText.getText().toString();
    }

    /**
     * 清空input
     */
    private void clearInput() {
        if (mEditText != null) {
            mEditText.setText("");
        }
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        // Reflects panel visibility, not the keyboard.
        return mLayoutPanel != null && mLayoutPanel.getVisibility() == VISIBLE;
    }

    /**
     * 重置默认
     */
    private void resetToDefault() {
        mNullHeight = 0;
        isVisibleForLast = false;
    }

    /**
     * 改变占位布局
     */
    private void changeLayoutNullParams() {
        // Relies on mLayoutNull already having layout params from the inflated layout.
        ViewGroup.LayoutParams layoutParams = mLayoutNull.getLayoutParams();
        layoutParams.height = mNullHeight;
        mLayoutNull.setLayoutParams(layoutParams);
    }

    public interface PanelViewListener {
        void onShowInput(boolean showPanel, int panelHeight);

        void onInputDone(String content);
    }

    /**
     * view树 根布局变化
     */
    private void onGlobalLayout() {
        AppCompatActivity activity = (AppCompatActivity) getContext();
        if (null == activity) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        Rect rect = new Rect();

        //取出窗口的可见区域
        decorView.getWindowVisibleDisplayFrame(rect);
        //获取view树的高度
        int treeHeight = rect.bottom - rect.top;

        //view树高度
        View rootView = decorView.getRootView();
        //获取屏幕真实高度！！！
        int rootViewHeight = rootView.getHeight();
        //底部状态栏高度
        int navigationBarHeight = ScreenUtils2.getNavigationBarHeight();

        // Example: root 2000 px and visible frame 1200 px give a difference of 800, ratio 0.4
        // above 0.2, so the keyboard counts as open; a difference under a fifth of the root height
        // counts as closed.
        int heightDifference = rootViewHeight - treeHeight;//键盘
        boolean isVisible = ((float) (heightDifference) / (float) rootViewHeight) > 0.2;
        //评论、回复、点赞布局的高度
        int panelHeight = treeHeight - ScreenUtils2.dp2px(48.0F) + navigationBarHeight;

        // State is recorded after the callback; in the closed case dismiss has already reset it to
        // false, so the assignment agrees.
        if (isVisible != isVisibleForLast) {
            onSoftKeyBoardState(isVisible, heightDifference, panelHeight);
            isVisibleForLast = isVisible;
        }
    }

    @Override
    public void onSoftKeyBoardState(boolean visible, int edValue, int panelHeight) {
        if (visible) {
            mNullHeight = panelHeight;
            changeLayoutNullParams();
            if (null != panelViewListener) {
                // The listener gets edValue, the height difference, while panelHeight only sizes
                // the placeholder.
                panelViewListener.onShowInput(true, edValue);
            }
        } else {
            dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //判断触摸位置Y 小于 屏幕高度 - 254
        if (event.getY() < (ScreenUtils2.getScreenHeight() - ScreenUtils2.dp2px(254.0F))) {
            // A touch above the bottom 254 dp band while the panel shows closes it the same way a
            // closing keyboard would, and the event still goes to the superclass.
            if (isShowing()) {
                if (!isShowing()) {
                    return super.onTouchEvent(event);
                }
                // The -1 values are ignored on the closed branch, which only calls dismiss.
                onSoftKeyBoardState(false, -1, -1);
                isVisibleForLast = false;
            }
        }
        return super.onTouchEvent(event);
    }

    public void addOnSoftKeyBoardVisibleListener() {
        AppCompatActivity activity = (AppCompatActivity) this.getContext();
        // Registered on the decor view's observer, which is notified of layout passes for the
        // whole window.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public void removeOnSoftKeyBoardVisibleListener() {
        AppCompatActivity activity = (AppCompatActivity) this.getContext();
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * 静态类持有弱引用 展示布局变化处理
     */
    public static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public WeakReference<InputPanelView> reference;

        public GlobalLayoutListener(InputPanelView inputPanelView) {
            reference = new WeakReference<>(inputPanelView);
        }


        @Override
        public void onGlobalLayout() {
            // A collected view makes this a no-op; the listener stays registered until it is
            // removed.
            InputPanelView inputView = reference.get();
            if (null == inputView) {
                return;
            }
            inputView.onGlobalLayout();
        }
    }
}
