/*
 * Builds a profile header card from one inflated binding, with an avatar, a nickname, an age, a
 * province and four labelled count items. init wires every click to a single optional
 * OnPersonalClickListener. Each handler checks the listener at click time, so
 * setOnPersonalClickListener may be called before or after inflation. setUserInfo fills the card
 * from an AppUser, or resets it to a logged-out look when the user is null. A gender of 1 picks
 * the male images, and any other value picks the female ones.
 */
package com.renviren.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Optional;
import com.renviren.AppConstant;
import com.renviren.R;
import com.renviren.databinding.WidgetHomeCardsBinding;
import com.xy51.libcommon.bean.user.AppUser;

import app.ui.util.glide.ImageLoader;

public class MineCardsView extends FrameLayout implements AppConstant {

    public WidgetHomeCardsBinding mBinding;

    public OnPersonalClickListener onPersonalClickListener;


    public MineCardsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MineCardsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MineCardsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // attachToRoot is true, so the layout becomes a child of this FrameLayout. Every later
        // line reads mBinding, so this must run first.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_home_cards, this, true);
        mBinding.itemFirst.labelText.setText("关注");
        mBinding.itemSecond.labelText.setText("粉丝");
        mBinding.itemThird.labelText.setText("作品");
        mBinding.itemFourth.labelText.setText("喜欢");
        // The avatar, nickname and age views all reach onClick with the tapped view itself, so the
        // listener can tell them apart.
        mBinding.imageAvatar.setOnClickListener(v -> gotoHead(v));
        mBinding.textThird.setOnClickListener(v -> gotoHead(v));
        mBinding.textSecond.setOnClickListener(v -> gotoHead(v));
        // Each count item maps to its own listener method: the first item to gotoAttention, the
        // second to gotoPowder, the third to gotoWorks and the fourth to gotoLike.
        mBinding.itemFirst.layout.setOnClickListener(v -> {
            if (onPersonalClickListener == null) return;
            onPersonalClickListener.gotoAttention();
        });
        mBinding.itemSecond.layout.setOnClickListener((v) -> {
            if (onPersonalClickListener == null) return;
            onPersonalClickListener.gotoPowder();

        });
        mBinding.itemThird.layout.setOnClickListener((v) -> {
            if (onPersonalClickListener == null) return;
            onPersonalClickListener.gotoWorks();

        });
        mBinding.itemFourth.layout.setOnClickListener((v) -> {
            if (onPersonalClickListener == null) return;
            onPersonalClickListener.gotoLike();

        });

        // imageFirst is the only view that leads to gotoSetting.
        mBinding.imageFirst.setOnClickListener((v) -> {
            if (onPersonalClickListener == null) return;
            onPersonalClickListener.gotoSetting();

        });
    }

    private void gotoHead(View v) {
        if (onPersonalClickListener == null) return;
        onPersonalClickListener.onClick(v);
    }

    public void setUserInfo(AppUser appUser) {

        if (appUser != null) {
            int age = appUser.getAge();
            // The int age is boxed for %s, so 25 becomes "25" followed by the suffix.
            mBinding.textSecond.setText(String.format("%s岁", age));
            String nickname = appUser.getNickname();

            // A null nickname shows as an empty label instead of failing.
            nickname = Optional.fromNullable(nickname).or("");
            mBinding.textThird.setText(nickname);

            Integer gender = Optional.of(appUser.getGender()).get();
            setSex(gender);
            String portraitUrl = appUser.getPortraitUrl();
            portraitUrl = Optional.fromNullable(portraitUrl).or("");
            // The gender test uses the same rule as setSex, so the avatar and the sex icon always
            // agree.
            setHead(portraitUrl, gender == 1);
            String headPortraitUrl = "";
            // The url passed here is empty, so this branch always shows the bundled card image for
            // the gender.
            setCardBackground(headPortraitUrl, gender == 1);

            String province = appUser.getProvince();

            province = Optional.fromNullable(province).or("");
            mBinding.textFirst.setText(province);

        } else {
            // Logged-out state: the male defaults, a login prompt, and all four counts set to 0.
            // The user branch above leaves the counts unchanged.
            mBinding.textSecond.setText("");
            mBinding.textThird.setText("请登录！");
            setSex(1);
            setHead(null, true);
            setCardBackground(null, true);
            mBinding.textFirst.setText("");
            mBinding.itemFirst.countText.setText(String.valueOf(0));

            mBinding.itemSecond.countText.setText(String.valueOf(0));

            mBinding.itemThird.countText.setText(String.valueOf(0));

            mBinding.itemFourth.countText.setText(String.valueOf(0));

        }
    }

    private void setCardBackground(String url, boolean isMale) {
        // A null or empty url shows the bundled card image for the gender. Only a non-empty url
        // is loaded remotely.
        if (TextUtils.isEmpty(url)) {
            if (isMale) {
                mBinding.imageThird.setImageResource(R.mipmap.icon_home_card_male);
            } else {
                mBinding.imageThird.setImageResource(R.mipmap.icon_home_card_female);
            }
        } else {
            String imageUrl = Optional.fromNullable(url).or("");
            ImageLoader.with(getContext())
                    .load(imageUrl)
                    .placeholder(R.mipmap.img_placeholder)
                    .error(R.mipmap.img_placeholder)
                    .into(mBinding.imageThird);
        }
    }

    /**
     * Mirrors setCardBackground for the avatar. A remote load shows the same placeholder while
     * loading and on error.
     */
    private void setHead(String url, boolean isMale) {
        if (TextUtils.isEmpty(url)) {
            if (isMale) {
                mBinding.imageAvatar.setImageResource(R.mipmap.icon_default_male);
            } else {
                mBinding.imageAvatar.setImageResource(R.mipmap.icon_default_female);
            }
        } else {
            ImageLoader.with(mBinding.imageAvatar)
                    .load(url)
                    .placeholder(R.mipmap.img_placeholder)
                    .error(R.mipmap.img_placeholder)
                    .into(mBinding.imageAvatar);
        }
    }

    private void setSex(int gender) {

        if (gender == 1) {
            // This sets the view's background, not its image source.
            mBinding.imageSecond.setBackgroundResource(R.mipmap.icon_boy);
        } else {
            mBinding.imageSecond.setBackgroundResource(R.mipmap.icon_girl);

        }
    }

    public void setOnPersonalClickListener(OnPersonalClickListener onPersonalClickListener) {
        this.onPersonalClickListener = onPersonalClickListener;
    }

    public interface OnPersonalClickListener {
        void onClick(View v);

        /**
         * 跳转设置界面
         */
        void gotoSetting();

        /**
         * 跳转关注界面
         */
        void gotoAttention();

        /**
         * 跳转粉丝界面
         */
        void gotoPowder();

        /**
         * 跳转作品界面
         */
        void gotoWorks();

        /**
         * 前往喜欢
         */
        void gotoLike();
    }
}
