/*
 * Pairs one animation record with a list of type strings. The fields are public and mirrored by
 * getters and setters with no validation, so an unset list stays null.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.CartoonBean;

import java.util.List;

public class CartoonData {
    public CartoonBean animationInfo;
    public List<String> animationtype;

    public CartoonBean getAnimationInfo() {
        return animationInfo;
    }

    public List<String> getAnimationtype() {
        return animationtype;
    }

    public void setAnimationInfo(CartoonBean animationInfo) {
        this.animationInfo = animationInfo;
    }

    public void setAnimationtype(List<String> animationtype) {
        this.animationtype = animationtype;
    }
}
