package com.xy51.libcommon.bean;

import com.google.gson.annotations.SerializedName;

/** The WeChat prepay order the server hands back for a payment. */
public class OrderBeanWeChat {

    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String signKey;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSignKey() {
        return signKey;
    }
}
