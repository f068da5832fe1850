package com.renviren.widget.nav;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.renviren.ui.bean.splash.HomeBottomIconBean;

/**
 * One tab of the bottom bar: a Lottie icon that plays when the tab is checked (or, for a static
 * icon from the server, its unchecked/checked images), an optional label, and a count badge.
 */
public class LottieTextLayout extends FrameLayout {
    private final LottieAnimationView lottie;
    private final ImageView image;
    private final TextView label;
    private final TextView badge;
    private HomeBottomIconBean icon;
    private int placeholder, error;
    private boolean checked;

    public LottieTextLayout(Context context) {
        this(context, null);
    }

    public LottieTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = dp(32);
        lottie = new LottieAnimationView(context);
        image = new ImageView(context);
        image.setVisibility(GONE);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label.setVisibility(GONE);
        column.addView(lottie, new LinearLayout.LayoutParams(size, size));
        column.addView(image, new LinearLayout.LayoutParams(size, size));
        column.addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        badge = new TextView(context);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(14));
        badge.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable red = new GradientDrawable();
        red.setColor(Color.parseColor("#FF4A4A"));
        red.setCornerRadius(dp(7));
        badge.setBackground(red);
        badge.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(14), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.leftMargin = dp(18);
        addView(badge, lp);
    }

    /** The bundled animation in res/raw. */
    public void setJson(int rawRes) {
        icon = null;
        image.setVisibility(GONE);
        lottie.setVisibility(VISIBLE);
        lottie.setAnimation(rawRes);
        showChecked();
    }

    /** The server's icon: an animation (dynamic) or an unchecked/checked image pair (static). */
    public void setJson(HomeBottomIconBean bean) {
        icon = bean;
        if (bean == null) return;
        label.setText(bean.getJsonTxtName());
        label.setVisibility(TextUtils.isEmpty(bean.getJsonTxtName()) ? GONE : VISIBLE);
        boolean dynamic = bean.isDynamic();
        lottie.setVisibility(dynamic ? VISIBLE : GONE);
        image.setVisibility(dynamic ? GONE : VISIBLE);
        if (dynamic && !TextUtils.isEmpty(bean.getResourceUrl())) lottie.setAnimationFromUrl(bean.getResourceUrl());
        showChecked();
    }

    /** Images shown while a static icon loads, and when it fails. */
    public void setPlaceholder(int placeholder, int error) {
        this.placeholder = placeholder;
        this.error = error;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        showChecked();
    }

    public boolean isChecked() {
        return checked;
    }

    /** The badge shows count (99+ above 99); 0 or less hides it. */
    public void setNewsSelected(int count) {
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    private void showChecked() {
        setSelected(checked);
        label.setSelected(checked);
        if (image.getVisibility() == VISIBLE && icon != null) {
            String url = checked && !TextUtils.isEmpty(icon.getResourceUrl2()) ? icon.getResourceUrl2() : icon.getResourceUrl();
            Glide.with(this).load(url).placeholder(placeholder).error(error).into(image);
        } else if (lottie.getVisibility() == VISIBLE) {
            if (checked) {
                lottie.playAnimation();
            } else {
                lottie.cancelAnimation();
                lottie.setProgress(0f);
            }
        }
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
