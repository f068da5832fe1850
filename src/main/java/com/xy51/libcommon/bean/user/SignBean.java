/*
 * Holds a consecutive sign count, a describe text and two int amounts, goldCoin and integral, as
 * plain fields with getters and setters; nothing is checked or derived, so unset ints read as zero
 * and describe as null.
 */
package com.xy51.libcommon.bean.user;

public class SignBean {
    public int continuitySign;
    public String describe;
    public int goldCoin;
    public int integral;

    public int getContinuitySign() {
        return this.continuitySign;
    }

    public String getDescribe() {
        return this.describe;
    }

    public int getGoldCoin() {
        return this.goldCoin;
    }

    public int getIntegral() {
        return this.integral;
    }

    public void setContinuitySign(int continuitySign) {
        this.continuitySign = continuitySign;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
