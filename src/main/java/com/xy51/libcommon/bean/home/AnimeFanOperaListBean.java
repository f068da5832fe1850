/*
 * Groups a list of CartoonBean items under one AnimType; HomeAnimFanOperaEntity holds a list of
 * these groups. TYPE_TITLE and TYPE_ANIME name two row kinds, 1 and 2.
 */
package com.xy51.libcommon.bean.home;

import com.xy51.libcommon.bean.AnimType;
import com.xy51.libcommon.bean.CartoonBean;

import java.util.List;

public class AnimeFanOperaListBean {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ANIME = 2;
    public List<CartoonBean> animations;
    public AnimType animationType;

    public List<CartoonBean> getAnimations() {
        return animations;
    }

    public void setAnimations(List<CartoonBean> animations) {
        this.animations = animations;
    }

    public AnimType getAnimationType() {
        return animationType;
    }

    public void setAnimationType(AnimType animationType) {
        this.animationType = animationType;
    }

    /**
     * Embeds the list and the type through their own toString output without quotes, so a null
     * field prints as a bare null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"animations\":" + animations +
                ",\"animationType\":" + animationType +
                '}';
    }
}
