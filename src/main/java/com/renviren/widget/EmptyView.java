/*
 * Builds a placeholder panel for empty, error, login and network states by inflating a layout into
 * itself and keeping its container, image, button and tip text as public fields. All three
 * constructors run initView, so the fields are set before any show method or setMarginTop is
 * called. Each show method switches the same views to one state by setting the image, the button's
 * visibility and text, and the tip text. Anything a method does not touch keeps what the previous
 * call left, so a listener set by the two-argument showError stays on the button after later
 * calls.
 */
package com.renviren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renviren.R;

public class EmptyView extends FrameLayout {

    public LinearLayout rlEmptyLl;
    public ImageView ivEmpty;
    public TextView tvBtn;
    public TextView tvEmptyTips;

    public EmptyView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty,this,true);
        rlEmptyLl = view.findViewById(R.id.rl_empty_ll);
        ivEmpty = view.findViewById(R.id.iv_empty);
        tvBtn = view.findViewById(R.id.tv_btn);
        tvEmptyTips = view.findViewById(R.id.tv_empty_tips);
    }

    public void setMarginTop(int top,int left,int right,int bottom){
        // The cast requires the container's parent to give it margin-capable params. Despite the
        // method name, all four margins are set, and the argument order is top, left, right,
        // bottom.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlEmptyLl.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        // Reassigning the params is what requests a new layout with the changed margins.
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
        // The tip is cleared so that only the button carries text in this state.
        tvEmptyTips.setText("");
    }

    public void showExpect(String expectTips) {
        ivEmpty.setImageResource(R.mipmap.img_empty_expect);
        tvBtn.setVisibility(GONE);
        tvEmptyTips.setText(expectTips);
    }

    /**
     * The button gets a fixed label but no listener here, so callers attach one through the public
     * tvBtn field.
     */
    public void showExpectLogin(String expectTips) {
        ivEmpty.setImageResource(R.mipmap.img_empty_expect_login);
        tvBtn.setVisibility(VISIBLE);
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
        // The listener stays on the button after later show calls that only hide it.
        tvBtn.setOnClickListener(reloadClickLister);
        tvEmptyTips.setText(errorTips);
    }

    public void showNetworkError(String errorTips) {
        ivEmpty.setImageResource(R.mipmap.img_empty_error_network);
        tvBtn.setVisibility(GONE);
        tvEmptyTips.setText(errorTips);
    }
}
