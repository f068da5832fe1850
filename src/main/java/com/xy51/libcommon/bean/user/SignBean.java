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

    public void setContinuitySign(int i) {
        this.continuitySign = i;
    }

    public void setDescribe(String str) {
        this.describe = str;
    }

    public void setGoldCoin(int i) {
        this.goldCoin = i;
    }

    public void setIntegral(int i) {
        this.integral = i;
    }
}
