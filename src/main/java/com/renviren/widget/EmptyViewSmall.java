/*
 * Works like the other empty-state panel, but inflates a compact layout and stretches its
 * container to the screen width, centered. Each show method sets the image, button visibility and
 * text, and the tip text on the same views. Values a method leaves untouched, such as the button's
 * click listener, stay from earlier calls. Because every constructor runs initView, the public
 * view fields are usable right after construction.
 */
package com.renviren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renviren.R;

import app.ui.misc.ScreenUtils2;

public class EmptyViewSmall extends FrameLayout {

    public LinearLayout rlEmptyLl;
    public ImageView ivEmpty;
    public TextView tvBtn;
    public TextView tvEmptyTips;

    public EmptyViewSmall(Context context) {
        super(context);
        initView(context);
    }

    public EmptyViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty_small,this,true);
        rlEmptyLl = view.findViewById(R.id.rl_empty_ll);
        ivEmpty = view.findViewById(R.id.iv_empty);
        tvBtn = view.findViewById(R.id.tv_btn);
        tvEmptyTips = view.findViewById(R.id.tv_empty_tips);


        // FrameLayout.LayoutParams is expected because the container sits directly inside this
        // FrameLayout; any other params type would make the cast throw. The params object is
        // changed in place without setLayoutParams. This works because it happens during
        // construction, before the first layout pass reads the params.
        LayoutParams lp = (LayoutParams) rlEmptyLl.getLayoutParams();
        // The width is taken from the screen rather than from this view, so the container keeps
        // the full screen width even when this view is narrower.
        lp.width = (int) ScreenUtils2.getScreenWidth();
        lp.gravity = Gravity.CENTER;
    }

    /**
     * setLayoutParams receives the same params object, so the width and gravity set in initView
     * are kept. Arguments are ordered top, left, right, bottom.
     */
    public void setMarginTop(int top, int left, int right, int bottom){
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlEmptyLl.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        rlEmptyLl.setLayoutParams(layoutParams);
    }

    public void showEmptyNoBtn(String emptyTips) {
        ivEmpty.setImageResource(R.mipmap.img_empty_empty);
        tvBtn.setVisibility(GONE);
        tvEmptyTips.setText(emptyTips);
    }

    public void showEmptyNoTv(String btnTips) {
        ivEmpty.setImageResource(R.mipmap.img_empty_empty);
        tvBtn.setVisibility(VISIBLE);
        tvBtn.setText(btnTips);
        // The tip is emptied so only the button's text shows.
        tvEmptyTips.setText("");
    }

    public void showExpect(String expectTips) {
        ivEmpty.setImageResource(R.mipmap.img_empty_expect);
        tvBtn.setVisibility(GONE);
        tvEmptyTips.setText(expectTips);
    }

    public void showExpectLogin(String expectTips) {
        ivEmpty.setImageResource(R.mipmap.img_empty_expect_login);
        tvBtn.setVisibility(VISIBLE);
        // No listener is set with this label. Callers add one through tvBtn.
        tvBtn.setText("戳我登录");
        tvEmptyTips.setText(expectTips);
    }

    public void showError(String errorTips) {
        ivEmpty.setImageResource(R.mipmap.img_empty_fail);
        tvBtn.setVisibility(GONE);
        tvEmptyTips.setText(errorTips);
    }

    public void showError(String errorTips,OnClickListener reloadClickLister) {
        ivEmpty.setImageResource(R.mipmap.img_empty_fail);
        tvBtn.setVisibility(VISIBLE);
        tvBtn.setText("重试");
        // This listener stays on the button until replaced, even after states that hide it.
        tvBtn.setOnClickListener(reloadClickLister);
        tvEmptyTips.setText(errorTips);
    }

    public void showNetworkError(String errorTips) {
        ivEmpty.setImageResource(R.mipmap.img_empty_error_network);
        tvBtn.setVisibility(GONE);
        tvEmptyTips.setText(errorTips);
    }
}
