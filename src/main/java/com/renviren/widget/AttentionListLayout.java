/*
 * Shows one followed user as a row. initView inflates the row layout, caches its child views and
 * installs the click listener, and setData fills those views from a FollowListBean. Gender picks
 * the badge icon and, when the portrait URL is null, the default avatar. The action icon appears
 * only for type 2 items, and taps on it are reported through onObjectListener.
 */
package com.renviren.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.renviren.R;
import com.renviren.ui.listener.OnObjectListener;
import com.xy51.libcommon.bean.FollowListBean;

import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;

/**
 * The type parameter is not enforced: setData casts every item to FollowListBean, so an item of
 * any other type throws ClassCastException.
 */
public class AttentionListLayout<T>  extends LinearLayout {

    public ImageView attentionListHead;
    public ImageView attentionListGender;
    public TextView attentionListTitleName;
    public TextView attentionListYearOld;
    public ImageView attentionListIv;
    public OnObjectListener<FollowListBean> onObjectListener;
    public FollowListBean followListBean;

    public AttentionListLayout(Context context) {
        super(context);
        initView(context);
    }

    public AttentionListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AttentionListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        View root = LayoutInflater.from(context).inflate(R.layout.widght_attention_list_layout, this, true);
        attentionListHead = root.findViewById(R.id.attention_list_head);
        attentionListGender = root.findViewById(R.id.attention_list_gender);
        attentionListTitleName = root.findViewById(R.id.attention_list_title_name);
        attentionListYearOld = root.findViewById(R.id.attention_list_year_old);
        attentionListIv = root.findViewById(R.id.attention_list_iv);
        setOnClickListener(new AttentionListClickListener(this));
    }

    public void setData(T item) {

        // Hidden first on every call, so only the type 2 check below can show it and an earlier
        // visible state does not carry over.
        attentionListIv.setVisibility(INVISIBLE);

        followListBean = (FollowListBean) item;

        // Gender 0 selects the girl icon, and any other value, such as 1, selects the boy icon.
        if (followListBean.getGender() == 0) {
            attentionListGender.setImageResource(R.mipmap.icon_girl);
        } else {
            attentionListGender.setImageResource(R.mipmap.icon_boy);
        }

        String url = followListBean.getPortraitUrl();
        // Only a null URL falls back to the gender's default avatar. Any other value is loaded by
        // Glide as a bitmap cropped to a circle.
        if (Optional.fromNullable(url).isPresent()) {
            app.ui.glide.GlideApp.with(attentionListHead)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .into(attentionListHead);
        } else {
            if (followListBean.getGender() == 0) {
                attentionListHead.setImageResource(R.mipmap.icon_default_female);
            } else {
                attentionListHead.setImageResource(R.mipmap.icon_default_male);
            }
        }

        // A null or empty nickname leaves the text view unchanged, so it may still show text from
        // an earlier setData call.
        if (!TextUtils.isEmpty(followListBean.getNickName()))
            attentionListTitleName.setText(followListBean.getNickName());

        // MessageFormat puts the age into {0}, so an age of 25 becomes 25 followed by the suffix.
        attentionListYearOld.setText(MessageFormat.format("{0}岁",followListBean.getAge()));

        if (followListBean.getType() == 2) {
            attentionListIv.setVisibility(VISIBLE);
        }

        // onObjectListener and followListBean are both read at tap time, so a listener set after
        // setData still fires and receives the item bound most recently.
        attentionListIv.setOnClickListener(view -> {
            if (onObjectListener != null) {
                onObjectListener.onValue(followListBean);
            }
        });

    }


    /**
     * Takes a raw OnObjectListener, which the field stores as a FollowListBean listener without
     * any check.
     */
    public void setOnObjectListener(OnObjectListener onObjectListener) {
        this.onObjectListener = onObjectListener;

    }
}
