/*
 * Shows a user's profile card. setUserInfo fills age, nickname, province, gender icon, portrait
 * and a card background from an AppUser, or shows a logged-out placeholder when the user is null.
 * init inflates the layout into this FrameLayout and sends clicks on eight bound views to one
 * shared OnCardClickListener. That listener reads onPersonalClickListener at click time and maps
 * the clicked view's id to one of three callbacks, so the host may register its callback before or
 * after layout. Gender value 1 selects the male drawables; any other value selects the female
 * ones.
 */
package com.renviren.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Optional;
import com.renviren.AppConstant;
import com.renviren.R;
import com.renviren.databinding.WidgetBusinessCardsBinding;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.moduler.click.SingleClick;

import app.ui.util.glide.ImageLoader;

/**
 * 名片布局
 */
public class BusinessCardsView extends FrameLayout implements AppConstant {

    /**
     * Field initialisers run right after super(), before init, so this is non-null when init
     * attaches it.
     */
    public View.OnClickListener onClickListener = new OnCardClickListener(this);

    /**
     * Set by init in every constructor; every setter below assumes it is non-null.
     */
    public WidgetBusinessCardsBinding mBinding;

    public OnPersonalClickListener onPersonalClickListener;

    public interface OnPersonalClickListener {

        //查看个人详情
        void onClick(View view);

        //跳转到关注页面
        void gotoAttention();

        //跳转到粉丝页面
        void gotoPowder();
    }

    public BusinessCardsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BusinessCardsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BusinessCardsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        // attachToParent true adds the inflated layout as a child of this view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_business_cards, this, true);
        mBinding.d.setOnClickListener(onClickListener);
        mBinding.j.setOnClickListener(onClickListener);
        mBinding.h.setOnClickListener(onClickListener);
        mBinding.i.setOnClickListener(onClickListener);
        mBinding.g.setOnClickListener(onClickListener);
        mBinding.f.setOnClickListener(onClickListener);
        mBinding.l.setOnClickListener(onClickListener);
        mBinding.k.setOnClickListener(onClickListener);
    }

    public void setOnPersonalClickListener(OnPersonalClickListener onPersonalClickListener) {
        this.onPersonalClickListener = onPersonalClickListener;
    }


    /**
     * iv belongs to the caller, outside this layout, and receives the card background. Example:
     * gender 2 gives the girl icon, the female default portrait when the portrait URL is null or
     * empty, and the female card image.
     */
    public void setUserInfo(ImageView iv, AppUser user) {
        if (user != null) {
            mBinding.h.setText(String.format("%s岁", user.getAge()));
            String nickName = user.getNickname();
            // A null nickname becomes an empty string, so text left by an earlier user is cleared.
            mBinding.j.setText(Optional.fromNullable(nickName).or(""));
            int sex = (int) Optional.of(user.getGender()).get();
            setSex(sex);

            // 性别值 1 按男性处理
            String userHead = Optional.fromNullable(user.getPortraitUrl()).or("");
            setHead(userHead, 1 == sex);

            setCardBackground(iv, "", 1 == sex);
            mBinding.tvProvince.setText(Optional.fromNullable(user.getProvince()).or(""));
        } else {
            // With no user, setSex(1) and isMale true pick the male defaults, matching the gender
            // rule above.
            mBinding.h.setText("");
            mBinding.j.setText("请登录！");
            setSex(1);
            setHead(null, true);
            setCardBackground(iv, null, true);
            mBinding.tvProvince.setText("");
            mBinding.g.setText("0");
            mBinding.l.setText("0");
        }
    }

    //设置卡片背景
    private void setCardBackground(ImageView iv, String url, boolean isMale) {
        // setUserInfo always passes an empty or null url, so from there this branch picks the
        // gender drawable. A non-empty url loads remotely, showing the placeholder while loading
        // and on error.
        if (TextUtils.isEmpty(url)) {
            if (isMale) {
                iv.setImageResource(R.mipmap.icon_card_male);
            } else {
                iv.setImageResource(R.mipmap.icon_card_female);
            }
        } else {

            ImageLoader.with(getContext())
                    .load(Optional.fromNullable(url).or(""))
                    .placeholder(R.mipmap.img_placeholder)
                    .error(R.mipmap.img_placeholder)
                    .into(iv);
        }
    }

    //设置头像
    private void setHead(String url, boolean isMale) {
        // A null or empty url falls back to the gender default, which covers the logged-out call
        // with null.
        if (TextUtils.isEmpty(url)) {
            if (isMale) {
                mBinding.d.setImageResource(R.mipmap.icon_default_male);
            } else {
                mBinding.d.setImageResource(R.mipmap.icon_default_female);
            }
        } else {
            ImageLoader.with(getContext())
                    .load(url)
                    .placeholder(R.mipmap.img_placeholder)
                    .error(R.mipmap.img_placeholder)
                    .into(mBinding.d);
        }
    }


    private void setSex(int sex) {
        // Only 1 maps to the boy icon; 0 or any other value shows the girl icon.
        if (sex == 1) {
            mBinding.viewGender.setBackgroundResource(R.mipmap.icon_boy);
        } else {
            mBinding.viewGender.setBackgroundResource(R.mipmap.icon_girl);
        }
    }

    static class OnCardClickListener implements View.OnClickListener {
        final BusinessCardsView cardsView;

        public OnCardClickListener(BusinessCardsView cardsView) {
            this.cardsView = cardsView;
        }

        @Override
        @SingleClick(300)
        public void onClick(View v) {
            // Until the host sets a listener, clicks are ignored.
            if (cardsView.onPersonalClickListener == null) {
                return;
            }
            // Ids not listed here fall through and do nothing.
            switch (v.getId()) {
                case R.id.riv_head:
                case R.id.tv_birthday:
                case R.id.tv_goto:
                case R.id.tv_nickname:
                    cardsView.onPersonalClickListener.onClick(v);
                    break;
                case R.id.tv_attention:
                case R.id.tv_attention_number:
                    cardsView.onPersonalClickListener.gotoAttention();
                    break;
                case R.id.tv_powder:
                case R.id.tv_powder_number:
                    cardsView.onPersonalClickListener.gotoPowder();
                    break;
            }
        }
    }
}
